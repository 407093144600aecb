/*
 * Finishes the award callback's activity when the dialog button added after a successful award
 * request is clicked.
 */
package com.melrolio.kingdom.activity.chance;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final AwardCallback callback;

    FinishOnClickListener(AwardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.finish();
    }
}
