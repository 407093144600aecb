/*
 * Click listener that finishes the city activity it was built with, on any click.
 */
package com.melrolio.kingdom.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final CityActivity activity;

    FinishClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
