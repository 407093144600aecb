package com.melrolio.kingdom.activity.management;

import android.os.AsyncTask;

import com.melrolio.kingdom.log.KingdomLog;

class LoadUrlTask extends AsyncTask<String, Void, Boolean> {
	final WebViewActivity activity;

	LoadUrlTask(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	protected Boolean doInBackground(String... urls) {
		try {
			activity.webView.loadUrl(urls[0]);
			activity.webView.getSettings().setJavaScriptEnabled(true);
			activity.webView.setWebViewClient(new ForumWebViewClient(activity));
		} catch (RuntimeException e) {
			KingdomLog.error(e.toString());
		}
		return true;
	}
}
