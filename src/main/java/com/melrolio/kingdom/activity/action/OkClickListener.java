/*
 * Click listener that behaves like ConfirmClickListener: it sets result code 200709 on its
 * CommandActivity and then finishes it.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final CommandActivity activity;
	
	OkClickListener(CommandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.setResult(200709);
		activity.finish();
	}
}
