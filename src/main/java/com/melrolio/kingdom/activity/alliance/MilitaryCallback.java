/*
 * Drives the refresh chain of AllianceMilitaryActivity. A successful reply 49 shows the progress
 * bar and sends a VoidQueryTask of type 272 to the activity's callback. Reply 272 logs the
 * alliance training queue and redraws the activity's views. The second request is sent only after
 * the first reply succeeds.
 */
package com.melrolio.kingdom.activity.alliance;

import java.util.Iterator;

import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.request.VoidQueryTask;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class MilitaryCallback extends FeedbackMessageHandler {
	
	MilitaryCallback(AllianceMilitaryActivity act, DialogButtonBinder binder, ProgressBarProvider provider) {
		super(binder, provider);
		activity = act;
	}
	
	final AllianceMilitaryActivity activity;
	
	@Override
	public void onSuccessNoop(int requestType, BaseFeedback feedback) {
        switch (requestType) {
        case 49:
        {
        	activity.getProgressBar().show();
        	
        	VoidQueryTask task = new VoidQueryTask(activity.callback,
                272);
            task.execute();
        }
        	break;

        case 272:
        	// Logs each training queue entry, and getInstance() must not return null here.
        	Iterator iter = AllianceHolder.getInstance().getTrainQueue().iterator();
        	while(iter.hasNext()) {
        		KingdomLog.info("queue:" + iter.next().toString());
        	}
        	
        	// Runs only on reply 272, so the views are redrawn once per chain, after the queue has
        	// been read.
        	activity.updateViews();
        	break;
        }
    }
}
