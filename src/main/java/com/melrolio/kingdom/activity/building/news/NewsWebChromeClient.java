/*
 * Hides NewsDetailActivity's progress bar once the WebView reports progress 100; focus requests
 * get the default handling.
 */
package com.melrolio.kingdom.activity.building.news;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsWebChromeClient extends WebChromeClient {
	final NewsDetailActivity activity;
	
	NewsWebChromeClient(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		
		// Any progress below 100 leaves the bar showing.
		if (newProgress == 100) {
			activity.getProgressBar().hide();
		}
	}
	
	@Override
	public void onRequestFocus(WebView view) {
		super.onRequestFocus(view);
	}
}
