/*
 * Wraps a Runnable as a click listener. Every click calls run() directly on the UI thread, so the
 * task should not block.
 */
package com.melrolio.kingdom.activity.map;

import android.view.View;

class RunnableClickListener implements View.OnClickListener {
    final EnterCityActivity activity;

    private final Runnable runnable;

    RunnableClickListener(EnterCityActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        runnable.run();
    }
}
