/*
 * Closes the details screen after the equip result dialog, setting RESULT_OK first so a caller
 * that started it for a result sees success.
 */
package com.melrolio.kingdom.activity.treasure;

import android.app.Activity;
import android.view.View;

class EquipResultCloseListener implements View.OnClickListener {
    final TreasureUseResponseHandler handler;

    EquipResultCloseListener(TreasureUseResponseHandler handler) {
        this.handler = handler;
    }

    @Override
            public void onClick(final View v) {
                handler.detailsActivity.setResult(Activity.RESULT_OK);
                handler.detailsActivity.finish();
            }
}
