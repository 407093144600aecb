/*
 * Forwards a row click to the activity's openTaskDetails, passing the KingdomTaskItem found at
 * that position in the activity's taskAdapter.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.battle.KingdomTaskItem;

class TaskListItemClickListener implements AdapterView.OnItemClickListener {

	final KingdomTaskListActivity activity;
	TaskListItemClickListener(KingdomTaskListActivity activity){
		this.activity=activity;
	}
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The cast only works because the adapter holds KingdomTaskItem objects.
		activity.openTaskDetails((KingdomTaskItem)this.activity.taskAdapter.getItem(position));
		
	}

}
