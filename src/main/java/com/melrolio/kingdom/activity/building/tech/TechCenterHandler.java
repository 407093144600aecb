/*
 * Routes successful task results back into TechCenterActivity by request id. Id 37, the list load,
 * rebuilds the list. Id 38, the upgrade, shows a button with the feedback's errorMsg, and clicking
 * it runs TechCloseListener. Other ids are ignored.
 */
package com.melrolio.kingdom.activity.building.tech;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class TechCenterHandler extends FeedbackMessageHandler {
	final TechCenterActivity activity;

	TechCenterHandler(final TechCenterActivity activity_, final DialogButtonBinder binder, final ProgressBarProvider provider) {
		super(binder, provider);
		activity = activity_;
	}

	@Override
	public void onSuccessNoop(int id, BaseFeedback fb) {
		switch (id) {
		case 37:
			activity.refreshTechs();
			break;
		case 38:
			activity.addButton(fb.errorMsg, new TechCloseListener(TechCenterHandler.this));
			break;
		default:
			break;
		}
	}
}
