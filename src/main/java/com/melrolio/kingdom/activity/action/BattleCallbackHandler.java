/*
 * Maps battle request ids to updates of a BattleActivity. In onSuccessNoop, ids 148 and 149 redraw
 * from FightApi.getFightState(), and id 150 stops updates. Id 150 there, and ids 148 and 150 in
 * onResult, show an alert whose button closes the screen with result 2101.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.contributor.FightApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class BattleCallbackHandler extends FeedbackMessageHandler {
	
	final BattleActivity activity;

	BattleCallbackHandler(BattleActivity activity, DialogButtonBinder dialogBinder, ProgressBarProvider progressProvider){
		super( dialogBinder, progressProvider );
		this.activity = activity;
	}

	@Override
	public void onSuccessNoop(int id, BaseFeedback feedback) {
		switch(id){
		case 150:
		{
			activity.stopUpdates();
			activity.showAlert(feedback.errorMsg,new BattleSuccessCloseListener( this ));
			break;
		}
		case 148:
			// Only 148 hides the progress bar; 149 redraws without touching it.
			activity.getProgressBar().hide();
			activity.updateView(FightApi.getFightState());
			break;

		case 149:
			activity.updateView(FightApi.getFightState());
			break;
		}

	}

	@Override
	public void onResult(int id, BaseFeedback feedback) {
		switch( id ){
		case 148:
		{
			activity.showAlert(feedback.errorMsg,new BattleEndCloseListener( this ));
			break;
		}
		case 150:
		{
			activity.showAlert(feedback.errorMsg,new BattleSuspendCloseListener( this ));
		}
		break;
	
		// Any other id shows nothing.
		default:
			break;
		}
	}

}
