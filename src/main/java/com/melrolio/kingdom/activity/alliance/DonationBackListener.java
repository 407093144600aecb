/*
 * Back button for the donation screen; it finishes the activity without setting any result code.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class DonationBackListener implements View.OnClickListener {

	final AllianceDonationActivity activity;
	DonationBackListener(AllianceDonationActivity mainActivity) {
		activity = mainActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
