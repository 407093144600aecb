/*
 * Fills the floors screen from a server reply. onSuccessNoop casts each successful reply to
 * HeroListFeedback and passes it to handleHeroList, which acts only on request code 1. For that
 * code it takes the first item as the selected floor, stores that floor's tags and rows on the
 * activity, binds the floor layout, labels and reward list, and shows the remaining time. Other
 * request codes are ignored.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.MapReport;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.HeroListFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class FloorsCallback extends FeedbackMessageHandler {

    final KingdomActivityFloorsActivity activity;

    FloorsCallback(KingdomActivityFloorsActivity activity,
            DialogButtonBinder handler, ProgressBarProvider provider) {
        super(handler, provider);
        this.activity = activity;
    }

    public void handleHeroList(int requestCode, HeroListFeedback feedback) {
        switch (requestCode) {
        case 1:
            activity.getProgressBar().hide();
            // Only item 0 of the reply is used; its tags become the floor list and its rows the
            // reward list shown by floorAdapter.
            activity.selectedFloor = (MapReport) feedback.items.get(0);
            activity.floorList = activity.selectedFloor.tags;
            activity.floorRewards = activity.selectedFloor.rows;
            activity.bgLayout.bindFloors(activity.floorList,
                    activity.selectedFloor.title,
                    activity.selectedFloor.subtitle, activity.clickListener);
            activity.floorsLabel.setText(String.format(
                    activity.getString(R.string.textview_activity_floors),
                    activity.selectedFloor.title));

            // status is split as seconds into hours, minutes and seconds. For example, 7384 gives
            // 2 hours, 3 minutes and 4 seconds, shown as 2:03:04. Hours are not wrapped at 24.
            Long floorRemain = Long.valueOf(activity.selectedFloor.status);
            long remainderSecond = floorRemain % 60;
            long remainderMinute = floorRemain / 60 % 60;
            long remainderHour = floorRemain / 3600;
            String timeString = String.format("%1$d:%2$02d:%3$02d",
                    remainderHour, remainderMinute, remainderSecond);
            activity.timeLabel.setText(String.format(
                    activity.getString(R.string.textview_activity_time),
                    timeString));
            activity.rankLabel.setText(String.format(
                    activity.getString(R.string.textview_activity_rank),
                    activity.selectedFloor.kind));

            activity.floorAdapter.setItems(activity.floorRewards);
            activity.floorAdapter.notifyDataSetChanged();

            // When the floor number parsed from subtitle is above 20, the conquer button is dimmed
            // to alpha 100 of 255 and made unclickable. mutate() keeps the alpha change from
            // reaching other views that share the same drawable.
            if (Integer.valueOf(activity.selectedFloor.subtitle) > 20) {
                activity.centralConquerButton.getBackground().mutate().setAlpha(
                        100);
                activity.centralConquerButton.setClickable(false);
            }

            break;
        }
    }

    @Override
    public void onSuccessNoop(int requestCode, BaseFeedback feedback) {
        // Every successful reply routed here is cast to HeroListFeedback before the request code
        // is checked.
        handleHeroList(requestCode, (HeroListFeedback) feedback);
    }

}
