/*
 * Click listener that finishes the city activity and starts WelcomeActivity from the shared active
 * context. finish only schedules the teardown, so the startActivity call after it still runs.
 */
package com.melrolio.kingdom.activity;

import android.content.Intent;
import android.view.View;

class ReturnToWelcomeClickListener implements View.OnClickListener {

    final CityActivity activity;

    ReturnToWelcomeClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.startActivity(new Intent(CityActivity.activeContext, WelcomeActivity.class));
    }
}
