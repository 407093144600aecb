/*
 * Reacts to successful server feedback for the city wall screen: code 33 reloads the wall's data,
 * and code 34 shows the feedback message in a dialog whose button starts a further refresh through
 * CityWallUpgradeListener.
 */
package com.melrolio.kingdom.activity.building;

import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class CityWallListener extends FeedbackMessageHandler {
    final CityWallActivty cityWall;

    CityWallListener(CityWallActivty cityWall, DialogButtonBinder buttonBinder, ProgressBarProvider progressBarProvider) {
        super(buttonBinder, progressBarProvider);
        this.cityWall = cityWall;
    }

    @Override
    public void onSuccessNoop(int what, BaseFeedback feedback) {
        // Codes other than 33 and 34 do nothing here.
        switch (what) {
        case 33:
            cityWall.reloadData();
            break;
        case 34:
            cityWall.showMessageDialog(feedback.errorMsg, new CityWallUpgradeListener(this));
            break;
        }
    }

}
