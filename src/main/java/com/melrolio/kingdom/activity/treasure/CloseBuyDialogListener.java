/*
 * Button handler for the buy result dialog. It calls ContributorManager.refreshSafe with code 33,
 * then finishes the buy activity reached through the response handler.
 */
package com.melrolio.kingdom.activity.treasure;

import android.view.View;

import com.melrolio.kingdom.contributor.ContributorManager;

class CloseBuyDialogListener implements View.OnClickListener {

    final BuyTreasureRequestHandler responseHandler;

    CloseBuyDialogListener(BuyTreasureRequestHandler handler) {
        responseHandler = handler;
    }

    @Override
    public void onClick(View v) {
        ContributorManager.refreshSafe(33);
        responseHandler.buyActivity.finish();
    }
}
