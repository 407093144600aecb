/*
 * On click, closes the battle screen and reports result code 2101 to the activity that started it.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

class BattleActivityCloseListener implements View.OnClickListener {

	final BattleActivity activity;

	BattleActivityCloseListener( BattleActivity activity ){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(2101);
		activity.finish();
	}

}
