/*
 * Reloads the actions list from the alert offered for a 134 result with confirm 2. It shows the
 * progress bar, starts an AllianceListTask with id 133, the id whose handling in
 * ActionCallbackHandler hides the bar and updates the list, and calls refreshSafe with 7.
 */
package com.melrolio.kingdom.activity.action;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.AllianceListTask;

class RefreshClickListener implements View.OnClickListener {

	final ActionCallbackHandler owner;

	RefreshClickListener( ActionCallbackHandler owner ){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		KingdomLog.info("on click");
		owner.activity.getProgressBar().show();
        new AllianceListTask( owner.activity.requestCallback,
        		133 ).execute();
        ContributorManager.refreshSafe( 7 );
	}
	
}
