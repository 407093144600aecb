/*
 * Web view client for the springboard page. It tracks whether a page is loading for the timeout
 * watchdog, closes the progress dialog when a page finishes and reports load errors through the
 * activity's message handler. Links are matched by substring on a path followed by the activity's
 * appId, tested in the order issues, ideas, questions, love, about; matches open native screens
 * and anything else goes to the default client.
 */
package com.crittercism;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crittercism.app.Crittercism;

final class SpringboardWebViewClient extends WebViewClient
{
  final NewFeedbackSpringboardActivity activity;
  /**
   * Set when a page starts and cleared when it finishes; PageLoadTimeoutRunnable reads it from its
   * own thread.
   */
  boolean loading = false;

  SpringboardWebViewClient(NewFeedbackSpringboardActivity paramNewFeedbackSpringboardActivity)
  {
    this.activity = paramNewFeedbackSpringboardActivity;
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    this.loading = false;
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
    {
      this.activity.progressDialog.hide();
      this.activity.progressDialog.dismiss();
    }
    super.onPageFinished(paramWebView, paramString);
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    // The flag is set before the watchdog starts. Each page start launches its own watchdog, and
    // each one checks only this shared flag when it wakes.
    this.loading = true;
    new Thread(new PageLoadTimeoutRunnable(this)).start();
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    if (this.activity.progressDialog != null)
      this.activity.progressDialog.dismiss();
    // Message 2 makes SpringboardHandler show dialog 1 if no other dialog is recorded.
    this.activity.messageHandler.sendEmptyMessage(2);
    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Matched links return true so the web view does not load them itself.
    boolean bool = true;
    if (paramString.contains("/mobile/issues/" + this.activity.appId))
    {
      // Issue links open the issue list with category "bug". Idea and question links both open the
      // question list, with "idea" or "question"; all three use request code 1.
      Intent localIntent3 = new Intent(this.activity, NewFeedbackIssueListActivity.class);
      localIntent3.putExtra("feedbackCategory", "bug");
      this.activity.startActivityForResult(localIntent3, 1);
    }
    else if (paramString.contains("/mobile/ideas/" + this.activity.appId))
    {
      Intent localIntent3 = new Intent(this.activity, NewFeedbackQuestionListActivity.class);
      localIntent3.putExtra("feedbackCategory", "idea");
      this.activity.startActivityForResult(localIntent3, 1);
    }
    else if (paramString.contains("/mobile/questions/" + this.activity.appId))
    {
      Intent localIntent3 = new Intent(this.activity, NewFeedbackQuestionListActivity.class);
      localIntent3.putExtra("feedbackCategory", "question");
      this.activity.startActivityForResult(localIntent3, 1);
    }
    else if (paramString.contains("/mobile/love/" + this.activity.appId))
    {
      // Builds a VIEW intent for one of two store URLs, chosen by Crittercism.b(), and starts it
      // only if Crittercism.a().a(intent) returns true; otherwise message 11 asks for dialog 10.
      // Any exception sends message 14 for dialog 13 and is then passed to
      // Crittercism.a().a(Exception), whose own failure is ignored.
      Exception localException1;
      try
      {
        localException1 = null;
        Intent localIntent1;
        if (!Crittercism.b())
        {
          Uri localUri1 = Uri.parse("market://details?id=" + Crittercism.a().f());
          localIntent1 = new Intent("android.intent.action.VIEW", localUri1);
        }
        else
        {
          Uri localUri2 = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + Crittercism.a().f());
          localIntent1 = new Intent("android.intent.action.VIEW", localUri2);
        }
        if (Crittercism.a().a(localIntent1))
          this.activity.startActivity(localIntent1);
        else
          this.activity.messageHandler.sendEmptyMessage(11);
      }
      catch (Exception localException2)
      {
        localException1 = localException2;
        this.activity.messageHandler.sendEmptyMessage(14);
      }
      if (localException1 != null)
      {
        try
        {
          Crittercism.a().a(localException1);
        }
        catch (Exception localException3)
        {
        }
      }
    }
    else if (paramString.contains("/mobile/about/" + this.activity.appId))
    {
      // About links start NotificationActivity with the about flag and expect no result.
      Intent localIntent2 = new Intent(this.activity, NotificationActivity.class);
      localIntent2.putExtra("com.crittercism.about_us", true);
      this.activity.startActivity(localIntent2);
    }
    else
    {
      // Unmatched URLs get the default WebViewClient answer.
      bool = super.shouldOverrideUrlLoading(paramWebView, paramString);
    }
    return bool;
  }
}
