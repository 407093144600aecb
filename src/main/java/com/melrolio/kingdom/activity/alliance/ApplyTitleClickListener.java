/*
 * Click handler for the dialog shown after action 53 on the ranking screen: it shows the progress
 * bar, then fetches again with action 41 on the activity's request.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

import com.melrolio.kingdom.task.request.SimpleFetchTask;

class ApplyTitleClickListener implements View.OnClickListener{
	final MembersRankingListener owner;
	ApplyTitleClickListener(MembersRankingListener owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.getProgressBar().show();
		new SimpleFetchTask(
				owner.activity.request,
				41).execute();
	}
}
