/*
 * Applies server results to the daily chance screen. Code 521, started by the play button, resets
 * the chest layout, stores the first item as dailyChanceRecord and fills in the prompt. If the
 * record has a name, its result is shown on the chest it names; otherwise all chests are faded.
 * Code 529, started by a chest tap, stores dailyChanceRecordExtra and shows the award on the
 * chosen chest. onSuccessNoop routes every result through handleResult.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.ItemGroup;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.ArmyListFeedback;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class DailyChanceCallback extends FeedbackMessageHandler {
	final KingdomActivityDailyChanceActivity activity;

	DailyChanceCallback(KingdomActivityDailyChanceActivity kingdomActivityDailyChanceActivity, DialogButtonBinder dialogbuttonbinder, ProgressBarProvider progressBar) {
		super(dialogbuttonbinder, progressBar);
		activity = kingdomActivityDailyChanceActivity;
	}

	public void handleResult(int msg, ArmyListFeedback feedback) {

		switch (msg) {
		case 521:
			activity.getProgressBar().hide();
			activity.chanceBgLayout.reset();
			// The feedback must hold at least one item; only the first one is read.
			activity.dailyChanceRecord = (ItemGroup) feedback.items.get(0);

			// The level is used as the play cost. A level of 0 shows the free-play label and hides
			// the cost line. A level of, say, 5 goes into bid_cost, and the player's current coins
			// are shown beside it.
			if (activity.dailyChanceRecord.getLevel() == 0) {
				activity.chanceBgLayout.getPromptView().playButton.setText(activity
						.getString(R.string.bid_free_play));
				activity.chanceBgLayout.getPromptView().useCoinView
						.setVisibility(View.INVISIBLE);
			} else {
				activity.chanceBgLayout.getPromptView().useCoinView
						.setVisibility(View.VISIBLE);
				activity.chanceBgLayout.getPromptView().playButton.setText(activity.getString(R.string.bid_play));
				activity.chanceBgLayout.getPromptView().useCoinView
						.setText(String.format(activity.getString(R.string.bid_cost),
										activity.dailyChanceRecord.getLevel()));
				activity.chanceBgLayout.getPromptView().ownCoinsView
						.setText(String.format(activity.getString(R.string.bid_you_current_have), 
										ContributorManager.getCities().coins));
			}
			// A non-null name means the record already carries a result. getMaxValue picks the
			// chest, and getMinValue is shown next to the type name parsed from getDescription.
			if (activity.dailyChanceRecord.getName() != null) {
				activity.selectedChance = activity.dailyChanceRecord.getMaxValue();
				activity.chanceBgLayout.getPromptView().chanceValueView
						.setText(String.format(
								activity.getString(R.string.bid_item_description),
								CabinetTypeNames.getName(CabinetTypeNames.getType(Integer.valueOf(activity.dailyChanceRecord.getDescription()).intValue())),
								Integer.valueOf(activity.dailyChanceRecord.getMinValue())));
				activity.chanceBgLayout.getPromptView().responseView.setText(activity.dailyChanceRecord.getName());
				// A null listener is set before bindChests runs, and selectChest comes only after
				// the chests are bound.
				activity.chanceBgLayout.setChestOnClickListener(null);
				activity.chanceBgLayout.setItem(activity.dailyChanceRecord);
				activity.chanceBgLayout.bindChests();
				activity.chanceBgLayout.selectChest(activity.selectedChance);
			} else {
				// -1 marks that no chest is chosen, and all chests are left faded.
				activity.selectedChance = -1;
				activity.chanceBgLayout.fadeAllChests(true);
			}

			break;

		case 529:
			activity.getProgressBar().hide();
			// Calls the same refreshSafe(33) that SendRequestCallback calls in its 530 case.
			ContributorManager.refreshSafe(33);
			// Kept in its own field so dailyChanceRecord from code 521 is not overwritten. The
			// text uses chance_get_award_message rather than bid_item_description.
			activity.dailyChanceRecordExtra = (ItemGroup) feedback.items.get(0);
			activity.selectedChance = activity.dailyChanceRecordExtra.getMaxValue();
			activity.chanceBgLayout.getPromptView().chanceValueView
					.setText(String.format(
							activity.getString(R.string.chance_get_award_message),
							CabinetTypeNames.getName(CabinetTypeNames.getType(Integer.valueOf(activity.dailyChanceRecordExtra.getDescription()).intValue())),
							Integer.valueOf(activity.dailyChanceRecordExtra.getMinValue())));
			activity.chanceBgLayout.getPromptView().responseView.setText(activity.dailyChanceRecordExtra.getName());
			activity.chanceBgLayout.setChestOnClickListener(null);
			activity.chanceBgLayout.setItem(activity.dailyChanceRecordExtra);
			activity.chanceBgLayout.bindChests();
			activity.chanceBgLayout.selectChest(activity.selectedChance);

			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccessNoop(int msg, BaseFeedback basefeedback) {
		// Every result routed here is cast to ArmyListFeedback before its code is checked, so any
		// other feedback type throws ClassCastException.
		handleResult(msg, (ArmyListFeedback) basefeedback);
	}
}
