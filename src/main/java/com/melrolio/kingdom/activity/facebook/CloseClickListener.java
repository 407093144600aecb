/*
 * Closes the connect screen when its close button is tapped; onDestroy then takes the screen's
 * listeners off the static lists.
 */
package com.melrolio.kingdom.activity.facebook;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final FaceBookConnectActivity activity;

    CloseClickListener(FaceBookConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
