/*
 * WebViewClient for the feedback item details activity that tracks whether a page is loading. Each
 * page start sets pageLoading and launches a PageLoadTimeoutTask thread, which reads that flag
 * later. Page finish clears the flag and runs page setup when enabled. On the reply page it also
 * passes the current item's comment to navigateToReplyPage, then closes the progress dialog. Load
 * errors dismiss the dialog and send handler message 2. URLs containing /mobile/about open
 * NotificationActivity instead.
 */
package com.crittercism;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

final class NewFeedbackItemDetailsWebViewClient extends WebViewClient {
	
	/**
	 * Written by the page callbacks and read by each PageLoadTimeoutTask thread after its sleep.
	 */
	boolean pageLoading = false;
	final NewFeedbackItemDetailsActivity activity;
	
	NewFeedbackItemDetailsWebViewClient(NewFeedbackItemDetailsActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		pageLoading = false;
		
		if ( activity.pageSetupEnabled ) {
			NewFeedbackItemDetailsActivity.setupPage(activity);
			// With no current item this returns early, which also skips closing the progress
			// dialog and the superclass call.
			if ( NewFeedbackItemDetailsJavascriptInterface.getCurrentItem() == null ) {
				return;
			}
			if ( activity.onReplyPage ) {
				JSONObject jsonObject = NewFeedbackItemDetailsJavascriptInterface.getCurrentItem().d();
				try {
					if ( jsonObject.has( "comment" ) ) {
						// The comment is passed as a quoted JavaScript string literal.
						activity.webView.loadUrl( ( "javascript:navigateToReplyPage(" + JSONObject.quote( jsonObject.getString( "comment" ) ) + ")" ) );
					}
				}
				catch( Exception e ) {
					e.printStackTrace();
				}
			}
		}
		if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.hide();
			activity.progressDialog.dismiss();
		}
		super.onPageFinished(view, url);
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
		pageLoading = true;
		// Earlier timeout threads are not cancelled. Each one checks pageLoading only when it
		// wakes, so a later load can keep an old thread's check true.
		new Thread(new PageLoadTimeoutTask(this)).start();
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if(activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		try {
			activity.messageHandler.sendEmptyMessage( 2 );
		} catch(Exception e1) {
			e1.printStackTrace();
		}
		
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url.contains("/mobile/about")) {
			Intent intent = new Intent(activity, NotificationActivity.class);
			intent.putExtra("com.crittercism.about_us", true);
			activity.startActivity(intent);
			// Returning true marks the URL as handled, so the WebView does not load it.
			return true;
		}
		else {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
