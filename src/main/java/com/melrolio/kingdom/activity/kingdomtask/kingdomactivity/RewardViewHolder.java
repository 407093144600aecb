/*
 * Holds a reward row's title and the layout that item texts are added to, plus the adapter that
 * built it. RewardListAdapter stores it as the row's tag.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.widget.LinearLayout;
import android.widget.TextView;

public class RewardViewHolder {
	public TextView title;
	public LinearLayout rewardLayout;
	final RewardListAdapter adapter;

	public RewardViewHolder(RewardListAdapter rewardListadapter) {
		this.adapter = rewardListadapter;
	}

}
