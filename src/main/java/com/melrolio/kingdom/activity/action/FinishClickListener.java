/*
 * Closes the actions list screen when the alert shown for id 147 in onSuccessNoop is dismissed.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final ActionCallbackHandler owner;

	FinishClickListener( ActionCallbackHandler owner ){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.finish();
	}

}
