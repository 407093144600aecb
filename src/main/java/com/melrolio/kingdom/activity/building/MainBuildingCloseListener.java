/*
 * Dialog button handler that closes the main building screen once the user acknowledges the
 * upgrade result.
 */
package com.melrolio.kingdom.activity.building;

import android.view.View;

class MainBuildingCloseListener implements View.OnClickListener {

    final MainBuildingListener listener;

    MainBuildingCloseListener(MainBuildingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View clickView) {
        listener.activity.finish();
    }
}
