/*
 * Click listener that sets result code 200709 on its CommandActivity and finishes it, so the
 * starting activity's onActivityResult receives that code.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final CommandActivity activity;
	
	ConfirmClickListener(CommandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.setResult(200709);
		activity.finish();
	}
}
