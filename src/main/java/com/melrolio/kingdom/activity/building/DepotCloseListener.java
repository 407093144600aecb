/*
 * Dialog button handler that asks the depot screen to refresh its view when clicked.
 */
package com.melrolio.kingdom.activity.building;

import android.view.View;

class DepotCloseListener implements View.OnClickListener {

    final DepotListener listener;

    DepotCloseListener(DepotListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.refreshView();
    }
}
