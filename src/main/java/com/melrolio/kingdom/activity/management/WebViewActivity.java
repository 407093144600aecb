/*
 * In-app browser for account and support pages. It reads the "URL" and "WebType" extras, titles
 * the screen by WebType and sets up forum, support and close buttons. Every page goes through
 * LoadUrlTask, whose onPostExecute loads the URL, enables JavaScript and installs
 * ForumWebViewClient. The back key walks the WebView's history before leaving the screen.
 */
package com.melrolio.kingdom.activity.management;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.LoginUtil;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.BackwoodActivityTemplate;

public class WebViewActivity extends BackwoodActivityTemplate {

	/**
	 * Package-private so LoadUrlTask can reach it; it is assigned before the first LoadUrlTask
	 * runs.
	 */
	WebView webView;

	private void initFromIntent() {
		Intent intent = getIntent();
		String url = intent.getStringExtra("URL");

		// A missing extra gives -1, which matches no case and leaves the title unset.
		int webType = intent.getIntExtra("WebType", -1);
		switch (webType) {
		case 0:
			setTitleText(R.string.webview_activity_reset_password);
			break;
		case 1:
			setTitleText(R.string.webview_activity_retrieve_password);
			break;
		case 2:
			setTitleText(R.string.webview_activity_contact_support);
			break;
		case 3:
			setTitleText(R.string.webview_activity_generate_map);
			break;
		case 4:
			setTitleText(R.string.webview_activity_step_by_step);
			break;
		default:

		}

		setLeftButtonText(R.string.forum);
		setCentralButtonText(R.string.support);
		setRightButtonText(R.string.close);

		webView = (WebView) findViewById(R.id.WebView01);

		// The retrieve-password page (type 1) hides the forum and support buttons.
		if (webType == 1) {
			getLeftButton().setVisibility(View.INVISIBLE);
			getCentralButton().setVisibility(View.INVISIBLE);
		}

		new LoadUrlTask(this).execute(url);
	}

	@Override
	public void onLeftButtonClick() {
		new LoadUrlTask(this).execute("http://www.game.example/forum");
	}

	@Override
	public void onCentralButtonClick() {
		// The same support address as ManagementActivity's, so city data must be loaded.
		String url = String.format("https://www.game.example/quicksupport/index.php?aut=%1$s&serverid=%2$d",
				LoginUtil.getPassportId(), ContributorManager.getCities().serverId);
		KingdomLog.info("support url is ------->" + url);

		new LoadUrlTask(this).execute(url);

	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be in place before initFromIntent looks up the WebView.
		super.setupLayout(savedInstanceState, R.layout.generate_alliance_map, 273);
		initFromIntent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// While the page has history, the back key steps back and is consumed; otherwise the
		// superclass handles it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, msg);
	}

}
