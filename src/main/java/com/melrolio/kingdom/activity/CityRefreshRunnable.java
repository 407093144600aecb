/*
 * Runnable that, when run, makes the city activity start its background load.
 */
package com.melrolio.kingdom.activity;

class CityRefreshRunnable implements Runnable {

    final CityActivity activity;

    CityRefreshRunnable(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startBackgroundLoad();
    }
}
