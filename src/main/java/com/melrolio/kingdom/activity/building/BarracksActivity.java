/*
 * Shows the barracks screen: the barracks level, four troop totals, and one train button per troop
 * kind that switches to speed-up mode while a training task of that kind is queued. onCreate
 * starts a database sync with the handler, binds the views and draws them through updateViews. A
 * left-button or train-button tap opens the upgrade or training screen. A speed-up tap opens the
 * speed-up screen for the current task. Each result comes back through onActivityResult, which
 * either redraws through updateViews or asks ContributorManager to refresh. Countdown ids 65539
 * and 65538 link the running timers to onCountDownFinish.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.train.TrainActivity;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.battle.TaskQueueUnit;
import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.ContributorSync;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.data.Barrack;
import com.melrolio.kingdom.data.DataProvider;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownFinishListener;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedUpListener;
import com.melrolio.kingdom.views.ToggleListener;

public class BarracksActivity extends ActivityTemplate implements
		CountDownFinishListener, ToggleListener, SpeedUpListener {

	/**
	 * Troop catalog set in onCreate and searched by CitySelector.queryBarrack when a train button
	 * is pressed.
	 */
	private DataProvider troopCatalog;
	private KingdomToggleButton soldierTrainButton;
	private KingdomToggleButton horseTrainButton;
	private KingdomToggleButton archerTrainButton;
	private KingdomToggleButton catapultTrainButton;
	/**
	 * Task type chosen by the last speed-up tap: -1 for none, 5 for the barracks upgrade, 51–54
	 * for training. It is kept in a field because onActivityResult reads it later to pick the
	 * refresh code.
	 */
	private int pendingTaskType;
	private TextView soldierTotalText;
	private TextView horseTotalText;
	private TextView archerTotalText;
	private TextView catapultTotalText;
	private TextView soldierTrainStatus;
	private TextView horseTrainStatus;
	private TextView archerTrainStatus;
	private TextView catapultTrainStatus;
	private TextView levelText;
	private TextView upgradingText;
	private Context context;
	/**
	 * Passed to ContributorSync.syncDatabase in onCreate.
	 */
	public Handler handler = new BarracksHandler(this);

	/**
	 * Appends the number to the localized total prefix, for example a prefix plus 12 gives the
	 * prefix followed by "12".
	 */
	private void setTotalText(TextView textView, int value) {
		String format = getResources().getText(R.string.barracks_txt_total)
				.toString();
		textView.setText(format + value);
	}

	/**
	 * A running task of this type switches the button to speed-up mode and starts a countdown with
	 * id 65539, which onCountDownFinish answers with refreshSafe(5). With no task, the train
	 * button is restored.
	 */
	private void setTrainStatus(TextView textView, KingdomToggleButton button,
			int type) {
		TaskQueueUnit unit = ContributorManager.getCurrentCity().getFirstTask(type);
		if (unit != null) {
			String format = getResources().getText(
					R.string.barracks_txt_traning).toString();
			// endTime is in seconds and is widened to long before multiplying, so 1,700,000,000 s
			// becomes 1,700,000,000,000 ms without int overflow. The format string ends with a
			// %1$s placeholder that is handed to the countdown.
			createCountDown(this, 65539, textView, unit.endTime * 1000L, format + unit.displayCount + ", %1$s").start();
			button.showSpeedUp();
		} else {
			button.showNormal();
		}
		textView.setText("");
	}

	/**
	 * Must run after setupLayout, since every findViewById here needs the inflated barracks
	 * layout.
	 */
	private void initViews() {

		setTitleText(R.string.barracks);

		getLeftButton().setNormalText(getString(R.string.resource_upgrade));

		levelText = (TextView) findViewById(R.id.textview_barracks_level);

		// Building 5 is the barracks, the same index used for the upgrade task and for the
		// training intent's current_level.
		levelText.setText(getString(R.string.barracks_txt_current_level)
				+ ContributorManager.getCurrentCity().getBuilding(5).level);

		soldierTrainButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_soliders);
		soldierTrainButton.setNormalText(getString(R.string.train));

		horseTrainButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_horses);
		horseTrainButton.setNormalText(getString(R.string.train));

		archerTrainButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_archers);
		archerTrainButton.setNormalText(getString(R.string.train));

		catapultTrainButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_catapults);
		catapultTrainButton.setNormalText(getString(R.string.train));

		soldierTotalText = (TextView) findViewById(R.id.textview_solider_total);
		horseTotalText = (TextView) findViewById(R.id.textview_horses_total);
		archerTotalText = (TextView) findViewById(R.id.textview_archers_total);
		catapultTotalText = (TextView) findViewById(R.id.textview_catapults_total);

		soldierTrainStatus = (TextView) findViewById(R.id.textview_soliders_train_status);
		horseTrainStatus = (TextView) findViewById(R.id.textview_horses_train_status);
		archerTrainStatus = (TextView) findViewById(R.id.textview_archer_train_status);
		catapultTrainStatus = (TextView) findViewById(R.id.textview_catapults_train_status);

		upgradingText = (TextView) findViewById(R.id.textview_upgrading_barracks);
	}

	@Override
	public void onLeftButtonClick() {
	}

	public void onReset() {
	}

	@Override
	public void onCountDownFinish(int paramInt) {
		switch (paramInt) {
		case 65539:
			ContributorManager.refreshSafe(5);
			break;
		case 65538:
			ContributorManager.refreshSafe(6);
		}
	}

	/**
	 * Handles taps in normal mode. The left button opens the upgrade screen with request 196609
	 * and leaves type at -1, so the training branch is skipped. Train buttons map to catalog types
	 * 0–3, not the 51–54 task types used in onToggle.
	 */
	@Override
	public void onToggleClicked(KingdomToggleButton button, int which) {
		int type = -1;

		if (button.getId() == getLeftButton().getId()) {

			startActivityForResult(new Intent(context, BarracksUpgradeActivity.class), 196609);
			
			
		} else {
			switch (button.getId()) {
			case R.id.button_train_speedup_soliders:
				type = 0; // 造士兵
				break;
			case R.id.button_train_speedup_horses:
				type = 1; // 造马
				break;
			case R.id.button_train_speedup_archers:
				type = 2; // 造弓箭手
				break;
			case R.id.button_train_speedup_catapults:
				type = 3; // 造投石车
				break;
			}
		}

		KingdomLog.info("BarracksActivity",
				"On Upgrade,mTrooptraintype:" + type + "");

		if (type != -1) {
			Barrack barrack = CitySelector.queryBarrack(troopCatalog, type);

			// An unknown troop type only logs, and no screen opens.
			if (barrack == null) {
				KingdomLog.info("BarracksActivity",
						"Can't find target troop info,mTrooptraintype is"
								+ type + "");
			} else {
				// Extras are read back by key, so these exact strings, including the "Life:
				// "-style keys with their colon and space, must match what the training screen
				// reads.
				Intent intent = new Intent(this, TrainActivity.class);
				intent.putExtra("traintype", barrack.type);
				intent.putExtra("wood", barrack.wood);
				intent.putExtra("iron", barrack.iron);
				intent.putExtra("stone", barrack.stone);
				intent.putExtra("crop", barrack.crop);
				intent.putExtra("person", barrack.person);
				intent.putExtra("time", barrack.time);
				intent.putExtra("current_level", ContributorManager
						.getCurrentCity().getBuilding(5).level);

				intent.putExtra("Life: ", barrack.life);
				intent.putExtra("Attack: ", barrack.attack);
				intent.putExtra("Defense: ", barrack.defense);
				intent.putExtra("Range: ", barrack.range);
				intent.putExtra("Speed: ", barrack.speed);
				intent.putExtra("Overload: ", barrack.overload);
				intent.putExtra("Crop Consumption: ", barrack.money);

				// Request 401 makes onActivityResult redraw once training is confirmed.
				startActivityForResult(intent, 401);

			}
		}
	}

	@Override
    public void onCreate(Bundle s) {
        // Layout setup comes first, troopCatalog is set before any tap can reach onToggleClicked,
        // and initViews must precede updateViews, which writes into the bound views.
        super.setupLayout(s, R.layout.barracks);
        context = this;
        troopCatalog = DataProvider.getInstance();
        ContributorSync.syncDatabase(this, DatabaseType.BARRACKS_DATABASE, handler);
        initViews();
        updateViews();

        addBadge(this, R.id.barracks_hint_relative);
    }

	/**
	 * Handles taps in speed-up mode. It records the task type in pendingTaskType, and unknown
	 * button ids return at the default case before any lookup.
	 */
	@Override
	public void onToggle(KingdomToggleButton button, int which) {
		pendingTaskType = -1;
		if (button.getId() == getLeftButton().getId()) {
			pendingTaskType = 5;
		} else {
			switch (button.getId()) {
			case R.id.button_train_speedup_soliders:
				pendingTaskType = 51; // 造士兵
				break;
			case R.id.button_train_speedup_horses:
				pendingTaskType = 52; // 造马
				break;
			case R.id.button_train_speedup_archers:
				pendingTaskType = 53; // 造弓箭手
				break;
			case R.id.button_train_speedup_catapults:
				pendingTaskType = 54; // 造投石车
				break;
			default:
				return;
			}
		}

		KingdomLog.info("BarracksActivity",
				"On SpeedUp,mTaskType:" + pendingTaskType + "");
		TaskQueueUnit taskQueueUnit = ContributorManager.getCurrentCity()
				.getFirstTask(pendingTaskType);

		// 弹出加速界面
		if (pendingTaskType != -1 && taskQueueUnit != null) {

			Intent intent = new Intent(context, SpeedUpTaskActivity.class);
			intent.putExtra("TaskID", taskQueueUnit.taskId);

			startActivityForResult(intent, android.R.raw.loaderror);
		}
	}

	@Override
	protected void updateViews() {
		// Cancels the old timers first, so repeated redraws after each result do not stack extra
		// countdowns on the same labels.
		cancelCountDowns();
		setTotalText(soldierTotalText, ContributorManager.getCurrentCity().farmLevel);
		setTotalText(horseTotalText, ContributorManager.getCurrentCity().woodLevel);
		setTotalText(archerTotalText, ContributorManager.getCurrentCity().stoneLevel);
		setTotalText(catapultTotalText, ContributorManager.getCurrentCity().ironLevel);
		setTrainStatus(soldierTrainStatus, soldierTrainButton, 51);
		setTrainStatus(horseTrainStatus, horseTrainButton, 52);
		setTrainStatus(archerTrainStatus, archerTrainButton, 53);
		setTrainStatus(catapultTrainStatus, catapultTrainButton, 54);
		// Task type 5 is the barracks upgrade. While it runs, the left button offers speed-up and
		// countdown 65538 is started, and onCountDownFinish maps it to refreshSafe(6).
		TaskQueueUnit t = ContributorManager.getCurrentCity().getFirstTask(5);
		if (t != null) {
			getLeftButton().showSpeedUp();
			upgradingText.setVisibility(View.VISIBLE);
			createCountDown(this, 65538, (TextView) findViewById(R.id.textview_upgrading_barracks),
					t.endTime * 1000L).start();
		} else {
			getLeftButton().showNormal();
			upgradingText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent param) {
		super.onActivityResult(requestCode, resultCode, param);
		// A cancelled or failed child screen changes nothing.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case android.R.raw.loaderror:
				getRunningTip().show();
				// The refresh code depends on what was sped up: 2 after a barracks upgrade, 1
				// after any training task.
				if(pendingTaskType == 5){
					ContributorManager.refreshSafe(2);
				}
				else{
					ContributorManager.refreshSafe(1);
				}

			break;
		case 196609:
			updateViews();
			break;
		case 401: // 造兵结束后会到这里
			updateViews();
			break;
		}
	}
}
