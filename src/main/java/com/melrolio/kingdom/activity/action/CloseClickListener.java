/*
 * Click listener that only calls finish() on its CommandActivity and sets no result code.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CommandActivity activity;
	
	CloseClickListener(CommandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
