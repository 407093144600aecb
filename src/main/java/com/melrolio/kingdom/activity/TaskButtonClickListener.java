/*
 * Click listener that hides the task badge and opens KingdomTaskActivity on tab index 1. It uses
 * request code 101, so the result comes back to the city activity's onActivityResult.
 */
package com.melrolio.kingdom.activity;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskActivity;

class TaskButtonClickListener implements View.OnClickListener {

    final CityActivity activity;

    TaskButtonClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cityLayout.showTaskBadge(false);
        Intent intent = new Intent(activity, KingdomTaskActivity.class);
        intent.putExtra("tabindex", 1);
        activity.startActivityForResult(intent, 101);
    }
}
