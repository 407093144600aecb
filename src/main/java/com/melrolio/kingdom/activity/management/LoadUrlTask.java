package com.melrolio.kingdom.activity.management;

import android.os.AsyncTask;

import com.melrolio.kingdom.log.KingdomLog;

class LoadUrlTask extends AsyncTask<String, Void, String> {
	final WebViewActivity activity;

	LoadUrlTask(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	protected String doInBackground(String... urls) {
		return urls[0];
	}
	// A WebView may only be touched on the thread that created it, so the page is loaded here.
	@Override
	protected void onPostExecute(String url) {
		try {
			activity.webView.loadUrl(url);
			activity.webView.getSettings().setJavaScriptEnabled(true);
			activity.webView.setWebViewClient(new ForumWebViewClient(activity));
		} catch (RuntimeException e) {
			KingdomLog.error(e.toString());
		}
	}
}
