/*
 * Reacts to successful server replies for the alliance screen by refreshing shared
 * ContributorManager state and redrawing the owning AllianceActivity. Reply types that no case
 * lists fall through the switch and do nothing.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class AllianceActivityCallback extends FeedbackMessageHandler {

	/**
	 * The screen this handler redraws, fixed at construction.
	 */
	final AllianceActivity owner;
	
	AllianceActivityCallback(AllianceActivity owner, DialogButtonBinder binder, ProgressBarProvider provider) {
		super(binder, provider);
		this.owner = owner;
	}
	
	@Override
	public void onSuccessNoop(int requestType, BaseFeedback feedback) {
        switch (requestType) {


        // Replies 274 and 275 refresh shared state with selectors 1 and 32. Reply 49 redraws from
        // the alliance cached in AllianceHolder; reply 52 (quit) clears the alliance name first.
        case 52:
        	ContributorManager.refreshSafe(1);
        	// The name is cleared on the shared object that getCities() returns, so every later
        	// reader of it sees the empty name, not just this screen.
        	ContributorManager.getCities().allianceName = "";
        	// On this success path errorMsg carries the text shown to the user, and it is shown
        	// before showAlliance redraws from AllianceHolder.
        	owner.showMessage(feedback.errorMsg);
        	owner.showAlliance(AllianceHolder.getInstance());
            break;

        case 274:
        	ContributorManager.refreshSafe(1);
            break;

        case 275:
            ContributorManager.refreshSafe(32);
            break;

        case 49:
        	owner.showAlliance(AllianceHolder.getInstance());
            break;

        }
    }
}
