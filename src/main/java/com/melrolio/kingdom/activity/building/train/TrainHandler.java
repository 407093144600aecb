/*
 * Handles successful CityCostTask results for TrainActivity. Id 18 shows a button with the
 * feedback's errorMsg, bound to the activity's closeListener, and other ids do nothing. The
 * activity serves as both the dialog binder and the progress provider.
 */
package com.melrolio.kingdom.activity.building.train;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class TrainHandler extends FeedbackMessageHandler {
	final TrainActivity activity;

	TrainHandler(final TrainActivity activity_, final DialogButtonBinder binder, final ProgressBarProvider provider) {
		super(binder, provider);
		activity = activity_;
	}

	@Override
	public void onSuccessNoop(int id, BaseFeedback fb) {
		switch (id) {
		case 18:
			activity.addButton(fb.errorMsg, activity.closeListener);
			break;
		default:
			break;
		}
	}
}
