/*
 * When the confirm button is clicked, it re-reads the target text fields of MoveCityActivity. It
 * returns them as int extras "citytox" and "citytoy" with RESULT_OK, then closes that activity.
 */
package com.melrolio.kingdom.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MoveCityConfirmListener implements View.OnClickListener {
    final MoveCityActivity activity;

    MoveCityConfirmListener(MoveCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("citytox",
                Integer.parseInt(activity.toXEdit.getText().toString()));
        intent.putExtra("citytoy",
                Integer.parseInt(activity.toYEdit.getText().toString()));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
