/*
 * Leaves without claiming the award by finishing the activity.
 */
package com.melrolio.kingdom.activity.chance;

import android.view.View;

class LaterGetListener implements View.OnClickListener {
    final ChanceActivity activity;

    LaterGetListener(ChanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
