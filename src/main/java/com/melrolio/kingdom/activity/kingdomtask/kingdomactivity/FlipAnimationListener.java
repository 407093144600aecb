/*
 * When the flip animation ends, hides the prompt's play panel, shows its result panel and makes
 * the prompt visible. It then sends code 3 to the layout's handler; in ChanceBgHandler, code 3
 * reveals rewards on the chests that were not selected.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.view.View;
import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener {
	final DailyChanceBgLayout layout;

	FlipAnimationListener(DailyChanceBgLayout dailychancebglayout) {
		layout = dailychancebglayout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.promptView.chancePlayLayout.setVisibility(View.GONE);
		layout.promptView.chanceResultLayout.setVisibility(View.VISIBLE);
		layout.promptView.setVisibility(View.VISIBLE);
		layout.handler.sendEmptyMessage(3);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
