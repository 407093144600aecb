/*
 * Click listener that clears the city activity's maintainPending flag and sets its
 * maintainNotified flag, and does nothing more.
 */
package com.melrolio.kingdom.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final CityActivity activity;

    DismissClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.maintainPending = false;
        activity.maintainNotified = true;
    }
}
