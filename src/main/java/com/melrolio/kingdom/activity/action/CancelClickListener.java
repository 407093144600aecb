/*
 * Click listener that closes its CommandActivity with finish() and sets no result code first.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final CommandActivity activity;
	
	CancelClickListener(CommandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
