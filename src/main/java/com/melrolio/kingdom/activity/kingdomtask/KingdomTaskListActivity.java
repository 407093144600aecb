/*
 * Screen that lists game tasks. initViews loads the list with handle 67, and openTaskDetails opens
 * KingdomTaskDetailsActivity with request code 101. A RESULT_OK return sends the chosen task with
 * handle 66 unless the capacity check fails; in that case a dialog offers to send it anyway. The
 * left button requests the daily gift with handle 65 through a separate callback. Replies for 66
 * and 67 arrive in KingdomTaskDetailCallback, which updates taskAdapter.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.KingdomTaskItem;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.LoadFieldTask;
import com.melrolio.kingdom.task.LoadItemTask;
import com.melrolio.kingdom.task.LoadMapTask;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * taskList of game scene
 */
public class KingdomTaskListActivity extends ActivityTemplate {
	private Context activityContext;
	private ListView listView = null;
	TaskListAdapter taskAdapter;
	/**
	 * Holds the chosen task's taskId, not a list position; -1 means no task has been chosen yet.
	 */
	int selectedPosition = -1;
	private KingdomTaskItem currentTask;

    public FeedbackMessageHandler taskListCallback = new KingdomTaskListActivityCallback(this, this, this);

    public FeedbackMessageHandler taskDetailCallback = new KingdomTaskDetailCallback(this, this, this);

    void openTaskDetails(KingdomTaskItem task) {
		// The task reaches the details screen through a static field rather than the Intent.
		KingdomTaskDetailsActivity.currentTask = task;
		this.currentTask = task;
		selectedPosition = task.taskId;
		startActivityForResult(new Intent(this, KingdomTaskDetailsActivity.class), 101);
	}

	/**
	 * Only state 1 is checked: each resource plus the task's matching reward must fit within the
	 * capacity of building 2. With capacity 1000, wood 900 and rc1 150, the total of 1050 exceeds
	 * 1000, so the task is unavailable.
	 */
	private boolean isTaskAvailable(KingdomTaskItem task) {
		// tasks in state 1 need room under the capacity for every rewarded resource
		if(task.state != 1
			|| (ContributorManager.getCurrentCity().getBuilding(2).capacity >= ContributorManager.getCurrentCity().wood + task.rc1 &&
				ContributorManager.getCurrentCity().getBuilding(2).capacity >= ContributorManager.getCurrentCity().stone + task.rc2 &&
				ContributorManager.getCurrentCity().getBuilding(2).capacity >= ContributorManager.getCurrentCity().iron + task.rc3 &&
				ContributorManager.getCurrentCity().getBuilding(2).capacity >= ContributorManager.getCurrentCity().food + task.rc4)
			) {
			return true;
		}
		return false;
	}

	/**
	 * initial field control
	 * add listener for control components
	 */
	private void initViews() {
		setTitleText(R.string.task_list);
		setLeftButtonText(R.string.daily_gift);

		// get ListView
		listView = (ListView) findViewById(R.id.listview_gametask);
		listView.setItemsCanFocus(true);
		// set up taskList adapter
		taskAdapter = new TaskListAdapter(this);
		listView.setAdapter(taskAdapter);
		listView.setOnItemClickListener(new TaskListItemClickListener(this));
        // The bar stays visible until KingdomTaskDetailCallback hides it when the handle 67 reply
        // arrives.
        getProgressBar().show();
        // load task list from server
        new LoadFieldTask(taskDetailCallback, 67).execute();
    }

	@Override
	public void onLeftButtonClick() {
        // The handle 65 reply goes to KingdomTaskListActivityCallback, which does not hide this
        // bar itself.
        getProgressBar().show();
        // request the daily gift from server
        new LoadMapTask(taskListCallback, 65).execute();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				if (selectedPosition != -1) {
					// When the check fails nothing is sent; if the user continues,
					// retryClickListener sends the same task.
					if(! isTaskAvailable(currentTask)) {
						showMessageDialog(getString(R.string.warehouse_full_error), getString(R.string.message_continue), retryClickListener);
                        break;
					}
					KingdomLog.info("mStatus.getActivityStatus():" + getStatus());
                    getProgressBar().show();
                    // send the selected task to the server
                    new LoadItemTask(taskDetailCallback, 66).execute(selectedPosition);
				}
				break;
			default:
				break;
			}

		} else if(resultCode == 9437186) {
            getProgressBar().show();
            // load task list from server
            new LoadFieldTask(taskDetailCallback, 67).execute();
		}

	}

    private View.OnClickListener retryClickListener = new TaskJoinClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
			// The layout must be set before initViews, whose findViewById calls need it.
			super.setupScrollLayout(savedInstanceState, R.layout.tasks_list, false);
			activityContext = this;

			initViews();

			addBadge(this, R.id.activity_template_leftBtn_relative);
			addBadge(this, R.id.tasks_list_relative);
	}
	
}
