/*
 * Shows the task held in the static currentTask: title, target, status, description, requirements
 * and rewards. For tasks 43 and 44, while uncompleted, it also shows a rename or create-account
 * button. currentTask is read here, never set; onCreate builds the views and fills them, and
 * onDestroy clears it once the screen is finishing. The left button returns RESULT_OK and the
 * right RESULT_CANCELED, and a RESULT_OK child reply for request code 9437186 ends this screen
 * with result 9437186.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.KingdomTaskItem;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * {@link Activity} that shows the details of a given {@link KingdomTaskItem}, such as the requrements,
 * rewards, description and so on. 
 * 
 */
public class KingdomTaskDetailsActivity extends ActivityTemplate {

	private TextView taskTitleView, taskTargetView, taskStatusView, taskDescriptionView, requirePrestigeView, requireT1View, requireT2View;

	private TextView rewardWoodView, rewardStoneView, rewardIronView, rewardCropView, rewardMoneyView, rewardCoinView, rewardItemView, rewardPrestigeView, rewardSource1View,
			rewardSource2View;
	private LinearLayout requirementPanel;
	/**
	 * Shared static state, cleared when the screen finishes. While it is null, updateViews leaves
	 * every view as laid out.
	 */
	public static KingdomTaskItem currentTask = null;

	/**
	 * Updates the text inside the text view with a formatted count (e.g., "%1$d"), hiding also the text view
	 * if the count is 0
	 */
	private void setCountOrHide(TextView view, int count) {
		// For example, count 5 shows "5" and count 0 hides the view.
		setFormattedCountOrHide(view, count, "%1$d");
	}

	/**
	 * Updates the text inside the text view with a formatted count (e.g., "%1$d"), hiding also the text view
	 * if the count is 0.
	 */
	private void setFormattedCountOrHide(TextView view, int count, String format) {
		// Only exactly 0 hides; a negative count is still shown. The view is made visible again on
		// each call, since an earlier call may have hidden it.
		if (count == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			view.setText(String.format(format, count));
		}
	}

	private void initViews() {
		setTitleText(R.string.task_activity_task);
		// The left button gets the rewards label and, when pressed, returns RESULT_OK.
		getLeftButton().setText(R.string.task_activity_get_rewards);

		taskTitleView = (TextView) findViewById(R.id.textview_task_title);
		taskTargetView = (TextView) findViewById(R.id.textview_task_target);
		taskStatusView = (TextView) findViewById(R.id.textview_task_status);
		taskDescriptionView = (TextView) findViewById(R.id.textview_task_description);

		requirePrestigeView = (TextView) findViewById(R.id.textview_task_require_prestige);
		requirementPanel = (LinearLayout) findViewById(R.id.requirement_panel);
		requireT1View = (TextView) findViewById(R.id.textview_task_require_t1);
		requireT2View = (TextView) findViewById(R.id.textview_task_require_t2);

		rewardWoodView = (TextView) findViewById(R.id.textview_task_reward_wood);
		rewardStoneView = (TextView) findViewById(R.id.textview_task_reward_stone);
		rewardIronView = (TextView) findViewById(R.id.textview_task_reward_iron);
		rewardCropView = (TextView) findViewById(R.id.textview_task_reward_crop);
		rewardMoneyView = (TextView) findViewById(R.id.textview_task_reward_money);
		rewardCoinView = (TextView) findViewById(R.id.textview_task_reward_coin);
		rewardItemView = (TextView) findViewById(R.id.textview_task_reward_item);
		rewardPrestigeView = (TextView) findViewById(R.id.textview_task_reward_prestige);
		rewardSource1View = (TextView) findViewById(R.id.textview_task_reward_src1);
		rewardSource2View = (TextView) findViewById(R.id.textview_task_reward_src2);
	}

	@Override
	public void onLeftButtonClick() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onRightButtonClick() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	protected void updateViews() {
		super.updateViews();
		if (currentTask != null) {
			// The title format receives taskId first and name second.
			taskTitleView.setText(String.format(getString(R.string.task_activity_task_name), currentTask.taskId, currentTask.name));
			taskTargetView.setText(currentTask.target);
			// State 1 counts as completed and colours status and target green; any other value
			// shows uncompleted in dark red.
			if (currentTask.state == 1) {
				// task was finished
				taskStatusView.setText(getString(R.string.completed));
				taskStatusView.setTextColor(getResources().getColor(R.color.green));
				taskTargetView.setTextColor(getResources().getColor(R.color.green));
			} else {
				taskStatusView.setText(getString(R.string.uncompleted));
				taskStatusView.setTextColor(getResources().getColor(R.color.darkred));
				taskTargetView.setTextColor(getResources().getColor(R.color.darkred));
			}
			// An empty description hides its view; desc must not be null here, since equals is
			// called on it.
			if (currentTask.desc.equals("")) {
				taskDescriptionView.setVisibility(View.GONE);
			} else {
				taskDescriptionView.setText(currentTask.desc);
				taskDescriptionView.setVisibility(View.VISIBLE);
			}
			// The whole requirement panel hides when prestige and both type counts are zero;
			// otherwise each of the three lines shows only if its own value is nonzero.
			if (currentTask.needPrestige == 0 && currentTask.t1Count == 0 && currentTask.t2Count == 0) {
				requirementPanel.setVisibility(View.GONE);
			} else {
				requirementPanel.setVisibility(View.VISIBLE);
				if (currentTask.needPrestige != 0) {
					requirePrestigeView.setText(String.format(getString(R.string.task_activity_task_required_prestige), currentTask.needPrestige));
					requirePrestigeView.setVisibility(View.VISIBLE);
				} else {
					requirePrestigeView.setVisibility(View.GONE);
				}
				if (currentTask.t1Count != 0) {
					requireT1View.setText(String.format(getString(R.string.task_activity_task_required_t_count), currentTask.t1Count));
					requireT1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gold24, 0, 0, 0);
					// The icon from CabinetTypeNames for type t1 replaces the drawable set on the
					// line before, so the view ends with that icon on its left.
					requireT1View.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(CabinetTypeNames.getIconResId(currentTask.t1)), null, null, null);

					requireT1View.setVisibility(View.VISIBLE);
				} else {
					requireT1View.setVisibility(View.GONE);
				}
				if (currentTask.t2Count != 0) {
					requireT2View.setText(String.format(getString(R.string.task_activity_task_required_t_count), currentTask.t2Count));
					requireT2View.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(CabinetTypeNames.getIconResId(currentTask.t2)), null, null, null);
					requireT2View.setVisibility(View.VISIBLE);
				} else {
					requireT2View.setVisibility(View.GONE);
				}
			}
			setCountOrHide(rewardWoodView, currentTask.rc1);
			setCountOrHide(rewardStoneView, currentTask.rc2);
			setCountOrHide(rewardIronView, currentTask.rc3);
			setCountOrHide(rewardCropView, currentTask.rc4);
			setCountOrHide(rewardMoneyView, currentTask.currency);
			setCountOrHide(rewardCoinView, currentTask.extra3);
			// The item reward needs both a type and a count of at least 1; for example, extra1 3
			// with extra2 0 hides it.
			if (currentTask.extra2 < 1 || currentTask.extra1 < 1) {
				rewardItemView.setVisibility(View.GONE);
			} else {
				setCountOrHide(rewardItemView, currentTask.extra2);
				rewardItemView.setCompoundDrawables(CabinetTypeNames.getIcon(this, 18.0F, currentTask.extra1), null, null, null);
			}
			// Each count is passed as the only argument to its resource's format string, and a
			// zero hides the line.
			setFormattedCountOrHide(rewardPrestigeView, currentTask.prestige, getString(R.string.task_activity_task_prestige));
			setFormattedCountOrHide(rewardSource1View, currentTask.armyPoints, getString(R.string.task_activity_task_attribute));
			setFormattedCountOrHide(rewardSource2View, currentTask.skillPoints, getString(R.string.task_activity_task_skill));

			Button btnRename = (Button) findViewById(R.id.btn_rename);
			Button btnCreate = (Button) findViewById(R.id.btn_create);

			KingdomLog.info("taskNo:" + currentTask.taskId);

			KingdomLog.info("taskName.startsWith('Task 36', 0):" + currentTask.name.startsWith("Task 36", 0));

			// Task number 43 shows the rename button and 44 the create-account button, each only
			// while state is not 1; in every other case both buttons are hidden.
			if (currentTask.no == 43 && currentTask.state != 1) {
				btnRename.setVisibility(View.VISIBLE);
				btnRename.setOnClickListener(new OpenRenameClickListener(this));
			} else if (currentTask.no == 44 && currentTask.state != 1) {
				btnCreate.setVisibility(View.VISIBLE);
				btnCreate.setOnClickListener(new OpenCreateAccountClickListener(this));
			} else {
				btnRename.setVisibility(View.GONE);
				btnCreate.setVisibility(View.GONE);
			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 9437186 is passed on. This screen then ends with 9437186 as
		// its own result code, so its caller sees that value rather than RESULT_OK.
		if (requestCode == 9437186 && resultCode == Activity.RESULT_OK) {
			setResult(9437186);
			finish();
		}
	}

	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.task_details);
		context = this;
		initViews();
		// updateViews needs the fields that initViews assigns, so this order must hold.
		updateViews();
		KingdomLog.info(String.valueOf(currentTask));
		addBadge(this, R.id.activity_template_leftBtn_relative);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the static reference keeps a later instance from showing this task and releases
		// the hold on it. A screen that is only being recreated, as on rotation, keeps it.
		if (isFinishing())
			currentTask = null;
	}

}
