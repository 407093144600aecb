/*
 * Closes the battle screen with result code 2101 when the alert shown for a 148 result is
 * dismissed.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class BattleEndCloseListener implements View.OnClickListener {

	final BattleCallbackHandler owner;

	BattleEndCloseListener( BattleCallbackHandler owner ){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.setResult(2101);
		owner.activity.finish();
	}

}
