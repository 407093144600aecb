/*
 * Forwards a click on a row's action button to the row's listener, with the entry bound at click
 * time.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class ActionOpenListener implements View.OnClickListener {
	
	final ActionItemView owner;

	ActionOpenListener(ActionItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onAction(owner.actionEntry);
	}

	
}
