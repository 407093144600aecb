/*
 * Handles the button of the enhance result dialog. When the feedback's confirm field is 0, it
 * rebuilds the screen's treasureId with the same type and a level one higher, logs it and redraws
 * the screen. Any other confirm value leaves everything unchanged.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.log.KingdomLog;

class EnhanceConfirmClickListener implements View.OnClickListener {

    final TreasureEnhanceResponseHandler enhanceHandler;
    private final BaseFeedback response;

    EnhanceConfirmClickListener(TreasureEnhanceResponseHandler handler, BaseFeedback feedback) {
        enhanceHandler = handler;
        response = feedback;
    }

    @Override
    public void onClick(final View v) {
        if (response.confirm == 0) {
            // Example: type T at level 3 becomes makeId(T, 4).
            enhanceHandler.enhanceActivity.treasureId = CabinetTypeNames.makeId(CabinetTypeNames.getType(enhanceHandler.enhanceActivity.treasureId),
                    CabinetTypeNames.getLevel(enhanceHandler.enhanceActivity.treasureId) + 1);
            KingdomLog.error("new mTreasureID:" + enhanceHandler.enhanceActivity.treasureId);
            enhanceHandler.enhanceActivity.updateViews();
        }
    }
}
