/*
 * On click, opens the activity's adsUrl with an ACTION_VIEW intent, so the system chooses which
 * app shows it.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class NewsAdsClickListener implements View.OnClickListener {
	final NewsDetailActivity activity;
	NewsAdsClickListener(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// adsUrl is read at click time, so the value set in NewsDetailActivity.onCreate is the one
		// used.
		Uri uri = Uri.parse(activity.adsUrl); 
		Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
		activity.startActivity(intent); 
	}
}
