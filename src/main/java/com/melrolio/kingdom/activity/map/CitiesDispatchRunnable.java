/*
 * Opens the cities dispatch screen from the enter-city screen. It passes an "activity_type" extra
 * of 3 and asks for a result under request code 5007, which comes back to that activity's
 * onActivityResult.
 */
package com.melrolio.kingdom.activity.map;

import android.content.Intent;

import com.melrolio.kingdom.activity.cities.CitiesDispatchActivity;

class CitiesDispatchRunnable implements Runnable {
    final EnterCityActivity activity;

    CitiesDispatchRunnable(EnterCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity,
                CitiesDispatchActivity.class);
        intent.putExtra("activity_type", 3);
        activity.startActivityForResult(intent, 5007);
    }
}
