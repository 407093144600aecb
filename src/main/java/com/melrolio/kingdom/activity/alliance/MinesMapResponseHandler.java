/*
 * Handles successful mines-map replies: action 49 builds the screen's views, 276 pushes
 * AllianceHolder's current mines into the map view, and 289 does the same, then shows the progress
 * bar and requests action 49, whose reply builds the views again.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.request.DefaultFetchTask;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class MinesMapResponseHandler extends FeedbackMessageHandler {
	final MinesMapActivity activity;

	MinesMapResponseHandler(MinesMapActivity activity, DialogButtonBinder buttonBinder, ProgressBarProvider progressProvider) {
		super(buttonBinder, progressProvider);
		this.activity = activity;
	}

	@Override
	public void onSuccessNoop(int action, BaseFeedback feedback) {
    	switch (action) {
    	case 49:
    		activity.initViews();
    		break;
    	case 276:
    		activity.mapView.setMinesList(AllianceHolder.getInstance().getMines());
    		break;
    	case 289:{
    		// refresh the mines shown, then request them again
    		activity.mapView.setMinesList(AllianceHolder.getInstance().getMines());
    		// The progress bar is shown before the task starts, so it is visible while action 49
    		// is outstanding.
    		activity.getProgressBar().show();
            new DefaultFetchTask(activity.request, 49).execute();
    	}
    		break;
    	}
	}		
}
