/*
 * Handles replies to the chance requests by writing ChanceActivity's fields and the result
 * fragment's views directly. Type 521 carries the current state: the coin cost and owned coins
 * and, when a result already exists, the award text, chosen chest and chest labels, after which
 * the reveal starts. Type 529 carries a play result and always starts the reveal. Each reply must
 * hold an ItemGroup as its first item.
 */
package com.melrolio.kingdom.activity.chance;

import android.view.View;
import android.widget.Button;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.ItemGroup;
import com.melrolio.kingdom.battle.ItemGroupEntry;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.ArmyListFeedback;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class ChanceCallback extends FeedbackMessageHandler {
    final ChanceActivity activity;

    ChanceCallback(ChanceActivity activity, DialogButtonBinder binder, ProgressBarProvider provider) {
        super(binder, provider);
        this.activity = activity;
    }

    @Override
    public void onResult(int messageType, BaseFeedback result) {
        // Passes failures to onChanceFailure, which has no case for any type and so takes no
        // action.
        ArmyListFeedback feedback = (ArmyListFeedback)result;
        onChanceFailure(messageType, feedback);
    }

    public void onChanceFailure(int messageType, ArmyListFeedback feedback) {
        switch (messageType) {
            default:
                break;
        }
    }

    @Override
    public void onSuccessNoop(int messageType, BaseFeedback result) {
        ArmyListFeedback feedback = (ArmyListFeedback)result;
        onChanceResponse(messageType, feedback);
    }

    public void onChanceResponse(int messageType, ArmyListFeedback feedback) {
        switch(messageType) {
            case 521:
                // ChanceHandler shows the progress bar before the request, so it is closed here
                // only if it is still showing.
                if (activity.getProgressBar().isShowing()) {
                    activity.getProgressBar().dismiss();
                }
                activity.initialInfo = (ItemGroup)feedback.items.get(0);
                // Level 0 marks a free first play, so the owned-coins line is hidden. Any other
                // level is shown as the coin cost.
                if (activity.initialInfo.getLevel() == 0) {
                    activity.resultFragment.playButton.setText(R.string.chance_free_play);
                    activity.resultFragment.useCoinText.setText(R.string.chance_first_play);
                    activity.resultFragment.ownCoinsText.setVisibility(View.INVISIBLE);
                } else {
                    activity.resultFragment.playButton.setText(R.string.chance_play);
                    activity.resultFragment.useCoinText.setText(
                            String.format(activity.getString(R.string.chance_use_coins),
                                    activity.initialInfo.getLevel()));
                    activity.resultFragment.ownCoinsText.setText(
                            String.format(activity.getString(R.string.chance_you_own_coins),
                                    ContributorManager.getCities().coins));
                }
                // A non-null name means a result already exists, and it is revealed without a new
                // play.
                if (activity.initialInfo.getName() != null) {
                    activity.resultFragment.msgLayout.setVisibility(View.GONE);
                    activity.resultFragment.resultMsgLayout.setVisibility(View.VISIBLE);
                    activity.resultFragment.valueText.setText(
                            String.format(activity.getString(R.string.chance_get_award_message),
                                    CabinetTypeNames.getName(CabinetTypeNames.getType(Integer.valueOf(activity.initialInfo.getDescription()))),
                                    activity.initialInfo.getMinValue()));
                    activity.resultFragment.responseText.setText(activity.initialInfo.getName());
                    // Max value is the 1-based chest position, matching onClick's index + 1; for
                    // example, 4 selects index 3, the fourth chest.
                    activity.selectedIndex = activity.initialInfo.getMaxValue() - 1;
                    // Each entry name is a numeric type id mapped to an icon, and its count labels
                    // the chest at the same index. At most nine entries fit, one per button.
                    for (int i=0; i<activity.initialInfo.getEntries().size(); i++) {
                        int tempId = Integer.valueOf(((ItemGroupEntry) activity.initialInfo.getEntries().get(i)).getName());
                        activity.awardIcons.add(CabinetTypeNames.getIconResId(CabinetTypeNames.getType(tempId)));
                        ((Button) activity.buttons.get(i)).
                                setText(String.valueOf(((ItemGroupEntry) activity.initialInfo.getEntries().get(i)).getCount()));
                    }
                    activity.scheduleStart();
                } else {
                    activity.resultFragment.msgLayout.setVisibility(View.VISIBLE);
                    activity.resultFragment.resultMsgLayout.setVisibility(View.GONE);
                    activity.resultFragment.responseText.setVisibility(View.GONE);
                    activity.selectedIndex = -1;
                    // With no result, only the overlay is toggled back, and no chest is flipped.
                    activity.handler.sendEmptyMessage(ChanceActivity.SHOW_AWARD_RESULT_VIEW);
                }
                break;
            // This is the result for the chest clicked in onClick. The overlay is hidden at this
            // point, and the reveal shows it again at the end.
            case 529:
                if (activity.getProgressBar().isShowing()) {
                    activity.getProgressBar().dismiss();
                }
                activity.playInfo = (ItemGroup)feedback.items.get(0);

                for (int i=0; i<activity.playInfo.getEntries().size(); i++) {
                    int tempId = Integer.valueOf(((ItemGroupEntry) activity.playInfo.getEntries().get(i)).getName());
                    activity.awardIcons.add(CabinetTypeNames.getIconResId(CabinetTypeNames.getType(tempId)));
                    ((Button)activity.buttons.get(i)).
                            setText(String.valueOf(((ItemGroupEntry) activity.playInfo.getEntries().get(i)).getCount()));
                }

                activity.resultFragment.responseText.setText(activity.playInfo.getName());
                // The reply's max value replaces the clicked index, using the same 1-based rule.
                activity.selectedIndex = activity.playInfo.getMaxValue() - 1;
                activity.resultFragment.msgLayout.setVisibility(View.GONE);
                activity.resultFragment.resultMsgLayout.setVisibility(View.VISIBLE);
                activity.resultFragment.valueText.setText(
                        String.format(activity.getString(R.string.chance_get_award_message),
                                CabinetTypeNames.getName(CabinetTypeNames.getType(Integer.valueOf(activity.playInfo.getDescription()))),
                                activity.playInfo.getMinValue()));
                activity.scheduleStart();
                break;
            default:
                break;
        }
    }
}
