/*
 * Routes feedback for three request ids from the actions list to its activity. Id 133 hands a
 * loaded list to the activity, while ids 134 and 147 show an alert whose button picks the next
 * step: reloading the list, closing the screen, or a refresh. For id 147 both paths also call
 * ContributorManager.refreshSafe, each with its own argument.
 */
package com.melrolio.kingdom.activity.action;

import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.ListDataFeedback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class ActionCallbackHandler extends FeedbackMessageHandler {

	final ActionsListActivity activity;

	ActionCallbackHandler( ActionsListActivity activity, DialogButtonBinder dialogBinder, ProgressBarProvider progressBar ){
		super( dialogBinder, progressBar );
		this.activity = activity;
	}
	
	@Override
	public void onSuccessNoop( int id, BaseFeedback feedback ){
		switch( id ){
		// Id 133 is the list load that RetryClickListener and RefreshClickListener start, so the
		// progress bar they show is hidden here before the rows are replaced.
		case 133:
		{
			activity.getProgressBar().hide();
			// The cast expects feedback for id 133 to be a ListDataFeedback; any other type throws
			// ClassCastException.
			ListDataFeedback dataFeedback = (ListDataFeedback) feedback;
			activity.updateList(dataFeedback.items);			
			break;
		}
		case 134:
		{
			activity.showAlert(feedback.errorMsg,
					new RetryClickListener( this ));
			break;
		}
		case 147:
			ContributorManager.refreshSafe( 39 );
			activity.showAlert(feedback.errorMsg,
					new FinishClickListener( this ));
			break;
		}		
	}
	
	@Override
	public void onResult( int id, BaseFeedback feedback ){
		// Only a 134 result whose confirm is 2 offers the refresh button; any other confirm value
		// falls to the last branch and gets a plain alert.
		if( id == 134 && feedback.confirm == 2 ){
			KingdomLog.info("on callback result");
			activity.showAlert(feedback.errorMsg,
					new RefreshClickListener( this ));
		}
		else if( id == 147 ){
			ContributorManager.refreshSafe( 1 );
			activity.showAlert(feedback.errorMsg, null);
		}else{
			activity.showAlert(feedback.errorMsg, null);
		}
	}

}
