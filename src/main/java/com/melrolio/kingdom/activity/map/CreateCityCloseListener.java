/*
 * Closes the create-city screen on click. Only finish() is called; no result is set here.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;

class CreateCityCloseListener implements View.OnClickListener {
	final CreateCityActivity activity;
	CreateCityCloseListener(CreateCityActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	activity.finish();			
	}
}
