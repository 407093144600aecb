/*
 * Load watchdog for the springboard web view, started on a new thread at each page start. After a
 * 15-second wait it checks the client's loading flag; if set, it dismisses the progress dialog on
 * the UI thread, posts message 8 and stops the web view.
 */
package com.crittercism;

final class PageLoadTimeoutRunnable
  implements Runnable
{
  final SpringboardWebViewClient springboard;

  PageLoadTimeoutRunnable(SpringboardWebViewClient paramSpringboardWebViewClient)
  {
    this.springboard = paramSpringboardWebViewClient;
  }

  @Override
  public final void run()
  {
    try
    {
      // An interrupt only ends the wait early; the flag is still checked afterwards.
      Thread.sleep(15000L);
    }
    catch (InterruptedException localInterruptedException)
    {
    }
    catch (Exception localException)
    {
    }
    // A page still loading after the wait is treated as a connection timeout.
    if (this.springboard.loading)
    {
      this.springboard.activity.runOnUiThread(new DismissProgressDialogTask(this));
      this.springboard.activity.messageHandler.sendEmptyMessage(8);
      try
      {
        if (this.springboard.activity.webView != null)
          this.springboard.activity.webView.stopLoading();
      }
      catch (Exception localException1)
      {
      }
    }
  }
}
