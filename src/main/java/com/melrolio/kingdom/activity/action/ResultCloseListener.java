/*
 * Click listener that reaches the CommandActivity through its CommandCallback owner, sets result
 * code 200710 and finishes the activity.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class ResultCloseListener implements View.OnClickListener {
	final CommandCallback owner;
	
	ResultCloseListener(CommandCallback owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		owner.activity.setResult(200710);
		owner.activity.finish();
	}
}
