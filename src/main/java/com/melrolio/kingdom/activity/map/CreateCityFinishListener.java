/*
 * Finishes the create-city activity when clicked, without setting a result of its own first.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;

class CreateCityFinishListener implements View.OnClickListener {
	final CreateCityActivity activity;
	CreateCityFinishListener(CreateCityActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
    	activity.finish();
	}

}
