/*
 * Shows one news entry in a WebView. If a valid http link came with it, the left title button
 * becomes an ad link. onCreate sets up the layout and the WebView, then reads the extras put by
 * NewsItemClickListener. It then loads the content and shows the progress bar, which
 * NewsWebChromeClient hides when loading reaches 100.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.ActivityTemplate;

public class NewsDetailActivity extends ActivityTemplate {
	private WebView webView;
	private String buttonText;
	String adsUrl;
	
	private void initViews() {
		getLeftButton().setVisibility(View.INVISIBLE);
		setTitleText(R.string.news_detail_title);
		
		webView = (WebView)findViewById(R.id.webView_news_detailt);
		
		webView.requestFocus();
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		
		// A cached copy is used whenever one exists, even a stale one; the network is used only
		// when nothing is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		
		webView.setWebChromeClient(new NewsWebChromeClient(this));
	}
	
	/**
	 * Built at construction, so it already exists when onCreate binds it to the button.
	 */
	private View.OnClickListener adsClickListener = new NewsAdsClickListener(this);
	
	@Override
	public void onLeftButtonClick() {}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setupScrollLayout(savedInstanceState, R.layout.news_detail, false);
		
		initViews();
		
        Intent intent = getIntent();
        // The intent must carry extras, since getExtras() is used without a null check.
        String newsContent = intent.getExtras().getString("NEWS_CONTENT_KEY");
        
        adsUrl = intent.getExtras().getString("NEWS_ADS_URL");
        buttonText = intent.getExtras().getString("BUTTON_TEXT");
        
        if (adsUrl == null || "".equals(adsUrl) || !URLUtil.isHttpUrl(adsUrl)) {
        	getLeftButton().setVisibility(View.INVISIBLE);
        } else {
        	getLeftButton().setVisibility(View.VISIBLE);
        	getLeftButton().setText(buttonText);
			getLeftButton().setOnClickListener(adsClickListener);
        }
        
		if (newsContent == null || "".equals(newsContent)) {
			webView.loadData("sorry content error!!!", "text/html", "utf-8");
		} else {

			// Any content starting with "http", including https, is loaded as a URL; other content
			// is rendered as inline HTML with no base URL.
			if (newsContent.startsWith("http")) {
				webView.loadUrl(newsContent);
			} else {
				webView.loadDataWithBaseURL(null, newsContent, "text/html", "utf-8", null);
			}
			
		}
		
		// The bar stays visible until NewsWebChromeClient sees progress 100.
		getProgressBar().show();
    }
}
