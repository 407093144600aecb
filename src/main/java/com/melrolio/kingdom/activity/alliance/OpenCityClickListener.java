/*
 * Returns to CityActivity after the quit message. FLAG_ACTIVITY_CLEAR_TOP finishes the activities
 * stacked above an existing CityActivity instead of starting a new copy on top of them.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.CityActivity;

class OpenCityClickListener implements View.OnClickListener {
	final ManagementResponseHandler handler;
	OpenCityClickListener(ManagementResponseHandler parent) {
		handler = parent;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(handler.activity, CityActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		handler.activity.startActivity(intent);
	}
}
