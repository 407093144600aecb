package com.crittercism;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import com.crittercism.app.Crittercism;

import crittercism.android.p;
import crittercism.android.z;

/**
 * Shows a forum page on its own screen. With the extra "com.crittercism.about_us" set it is the
 * forum's About page; without it there is nothing to show and the screen closes.
 */
public class NotificationActivity extends Activity {

	/**
	 * Shown while the page loads; NotificationPageClient closes it.
	 */
	ProgressDialog b = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!getIntent().getBooleanExtra("com.crittercism.about_us", false)) {
			finish();
			return;
		}
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new NotificationPageClient(this));
		webView.loadUrl(z.a() + "/mobile/about/" + Crittercism.a().g() + "?platform=android");
		setContentView(webView);
		b = ProgressDialog.show(this, "", p.a(29), true);
	}
}
