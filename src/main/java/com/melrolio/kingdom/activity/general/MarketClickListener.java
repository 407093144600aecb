/*
 * Opens the app's details page through a market: URI when the view is clicked. If starting that
 * activity throws, the exception is caught, logged, and an error message is shown on the
 * GeneralActivity.
 */
package com.melrolio.kingdom.activity.general;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.log.KingdomLog;

/**
 * The {@link View.OnClickListener} launching the market application.
 * 
 */
class MarketClickListener implements View.OnClickListener {
	final GeneralActivity activity;

	MarketClickListener(GeneralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Uri uri = Uri.parse("market://details?id=com.melrolio.kingdom");
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			KingdomLog.error("Could not start market activity.");
			activity.showError(activity.getString(R.string.hero_activity_could_not_found_market));
		}
	}
}
