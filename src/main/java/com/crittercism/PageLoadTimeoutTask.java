/*
 * Runs on a thread started at each page start and sleeps 15 seconds. If the client still reports a
 * page loading, it hides the progress dialog on the UI thread, sends handler message 5 and stops
 * the WebView load.
 */
package com.crittercism;

final class PageLoadTimeoutTask implements Runnable {
	
	final NewFeedbackItemDetailsWebViewClient webViewClient;
	
	PageLoadTimeoutTask(NewFeedbackItemDetailsWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(15000);
		}
		catch(InterruptedException e) {}
		catch(Exception e) {
		}
		// An interrupted sleep falls through to this check early rather than ending the task.
		if(webViewClient.pageLoading) {
			webViewClient.activity.runOnUiThread(new HideProgressDialogTask(this));
			webViewClient.activity.messageHandler.sendEmptyMessage( 5 );
			try {
				if(webViewClient.activity.webView != null) {
					webViewClient.activity.webView.stopLoading();
				}
			}
			catch(Exception e) {}
		}
	}
}
