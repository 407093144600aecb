/*
 * Handles the conquer button on the floors screen. It copies the shared activity's name and the
 * selected floor's subtitle, map entry and cells into static fields of the conquer screen. It then
 * starts that screen and closes this one.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.battle.MapCity;

class EnterConquerClickListener implements View.OnClickListener {

    final KingdomActivityFloorsActivity activity;

    EnterConquerClickListener(KingdomActivityFloorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KingdomActivityConquerActivity.activityId = KingdomActivityFloorsActivity.sharedActivity.name;
        KingdomActivityConquerActivity.cityName = activity.selectedFloor.subtitle;
        // The subtitle is read as a floor number counted from 1, so subtitle "3" picks floorList
        // index 2. A subtitle that is not a number throws NumberFormatException.
        KingdomActivityConquerActivity.floor = (MapCity) activity.floorList
                .get(Integer.valueOf(activity.selectedFloor.subtitle) - 1);
        KingdomActivityConquerActivity.targetList = activity.selectedFloor.cells;

        Intent intent = new Intent(activity,
                KingdomActivityConquerActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
