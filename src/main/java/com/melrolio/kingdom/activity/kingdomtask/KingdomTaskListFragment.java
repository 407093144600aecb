/*
 * Fragment form of the task list. loadData installs a TaskListAdapter and loads tasks with handle
 * 67, a row tap opens KingdomTaskDetailsActivity with request code 101, and a RESULT_OK return
 * sends the chosen task with handle 66 after a resource capacity check. All replies go through
 * callback to KingdomTaskListCallback, which refills taskAdapter.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.KingdomTaskItem;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.LoadFieldTask;
import com.melrolio.kingdom.task.LoadItemTask;

/**
 * City Task status Browser Fragment
 */
public class KingdomTaskListFragment extends TaskSubFragment {
	TaskListAdapter taskAdapter;
	/**
	 * taskId of the chosen task, which TaskClaimClickListener reads; it stays -1 until a row is
	 * tapped.
	 */
	int selectedPosition = -1;
	private KingdomTaskItem currentTask;

    public FeedbackMessageHandler callback = new KingdomTaskListCallback(this, this, this);

    /**
     * Same rule as the activity: a state-1 task is available only if every resource plus its
     * reward stays at or under building 2's capacity. For example, stone 400 plus rc2 100 gives
     * 500, which passes against a capacity of 500.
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

    @Override
    protected void onItemSelected(int position) {
		// getItem is cast to KingdomTaskItem, so the adapter's items must be of that type.
		KingdomTaskItem item = (KingdomTaskItem)taskAdapter.getItem(position);
		KingdomTaskDetailsActivity.currentTask = item;
		this.currentTask = item;
		selectedPosition = item.taskId;
		startActivityForResult(new Intent(getActivity(), KingdomTaskDetailsActivity.class), 101);
	}

	@Override
	protected void loadData() {
		taskAdapter = new TaskListAdapter(getActivity());

		this.setListAdapter(taskAdapter);
		getListView().setOnItemClickListener(this);

		getProgressBar().show();
        // load task list from server
        new LoadFieldTask(callback, 67).execute();
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				if (selectedPosition != -1) {
					// A failed check shows a dialog whose continue button, a
					// TaskClaimClickListener, sends the task anyway.
					if(! isTaskAvailable(currentTask)) {
				        showMessageDialog(getString(R.string.warehouse_full_error), getString(R.string.message_continue), retryClickListener);
                        break;
					}
					KingdomLog.info("mStatus.getActivityStatus():" + getStatus());
                    getProgressBar().show();
                    // send the selected task to the server
                    new LoadItemTask(callback, 66).execute(selectedPosition);
				}
				break;
			default:
				break;
			}

		} else if(resultCode == 9437186) {
            getProgressBar().show();
            // load task list from server
            new LoadFieldTask(callback, 67).execute();
		}
	}

    private View.OnClickListener retryClickListener = new TaskClaimClickListener(this);
}
