/*
 * Keeps link clicks inside the same WebView: each URL is loaded into that view, and returning true
 * tells the WebView that the app has handled the navigation.
 */
package com.melrolio.kingdom.activity.management;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ForumWebViewClient extends WebViewClient {
	final WebViewActivity activity;
	ForumWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
