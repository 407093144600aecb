/*
 * Runs toggleResult when the overlay's play button is clicked. This hides the overlay and lets the
 * chests take clicks.
 */
package com.melrolio.kingdom.activity.chance;

import android.view.View;

class ToggleResultListener implements View.OnClickListener {
    final ChanceActivity activity;

    ToggleResultListener(ChanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleResult();
    }
}
