/*
 * Sends a callback request for one list entry with request id 134, after showing the progress bar.
 * Army entries (level 99) send the army name with "1"; all others send the entry's description
 * with "0".
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

import com.melrolio.kingdom.battle.BuildingUnit;
import com.melrolio.kingdom.task.StringArgsTaskB;

class CallbackClickListener implements View.OnClickListener {

	final ActionsListActivity activity;

	private final BuildingUnit actionEntry;

	CallbackClickListener( ActionsListActivity activity, BuildingUnit actionEntry ){
		this.activity = activity;
		this.actionEntry = actionEntry;
	}

	@Override
	public void onClick(View v) {
        activity.getProgressBar().show();
        if( actionEntry.level != 99 )
        {
        	new StringArgsTaskB( activity.requestCallback, 134 ).execute( actionEntry.description, "0" );
        }
        else
        {
        	new StringArgsTaskB( activity.requestCallback, 134 ).execute( actionEntry.getArmy().getName(), "1" );
        }
        
	}

}
