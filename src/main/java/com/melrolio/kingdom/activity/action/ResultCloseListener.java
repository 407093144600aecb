package com.melrolio.kingdom.activity.action;

import android.view.View;

/**
 * Dialog button that ends the owner's activity with result code 200710.
 */
class ResultCloseListener implements View.OnClickListener {
	final CommandCallback ownner;
	
	ResultCloseListener(CommandCallback ownner) {
		this.ownner = ownner;
	}
	@Override
	public void onClick(View view) {
		ownner.activity.setResult(200710);
		ownner.activity.finish();
	}
}
