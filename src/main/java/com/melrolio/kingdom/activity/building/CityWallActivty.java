/*
 * Shows the city wall as a grid of 15 guard slots from CitySelector. Selecting a slot opens one of
 * three panels: build choices for an empty slot, level and upgrade cost for a trap or turret, or a
 * countdown for a slot under work. Build, upgrade and speed-up requests run as CellBuildTask (id
 * 34) or LoadConfigTask (id 33), and both report to the shared callback. loadSlots starts one
 * countdown per busy slot, keyed by slot index, and all of them write to the same
 * upgradingTimeText. Only the active slot's timer is visible, and activeIndex tracks which one
 * that is.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.CountDownTextTimer;
import com.melrolio.kingdom.activity.building.guard.TileAdapter;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.battle.CityGuardUnit;
import com.melrolio.kingdom.battle.TaskQueueUnit;
import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.SlotType;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.CellBuildTask;
import com.melrolio.kingdom.task.LoadConfigTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownFinishListener;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedUpListener;
import com.melrolio.kingdom.views.ToggleListener;

import java.util.HashMap;

public class CityWallActivty extends ActivityTemplate implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		CountDownFinishListener, ToggleListener, SpeedUpListener {

	/**
	 * Fixed build costs for a new trap or turret. They are shown in the empty-slot panel and
	 * checked against the city's stock by updateCostColors.
	 */
	private static int trapWood = 150;
	private static int trapStone = 200;
	private static int trapIron = 100;
	private static int trapFood = 50;
	private static int trapPeople = 2;
	private static String trapTime = "0:00:45";
	private static int turretWood = 300;
	private static int turretStone = 280;
	private static int turretIron = 600;
	private static int turretFood = 100;
	private static int turretPeople = 2;
	private static String turretTime = "0:00:45";

	private TileAdapter adapter;
	private GridView gridView;
	private ViewGroup trapLayout;
	private ViewGroup emptyLayout;
	private ViewGroup buildingLayout;

	private Button buildTurretButton;
	private Button buildTrapButton;

	private TextView upgradeWoodText;
	private TextView upgradeStoneText;
	private TextView upgradeIronText;
	private TextView upgradeFoodText;
	private TextView upgradePeopleText;
	private TextView upgradeTimeText;

	private TextView trapWoodText;
	private TextView trapStoneText;
	private TextView trapIronText;
	private TextView trapFoodText;
	private TextView trapPeopleText;
	private TextView trapTimeText;

	private TextView turretWoodText;
	private TextView turretStoneText;
	private TextView turretIronText;
	private TextView turretFoodText;
	private TextView turretPeopleText;
	private TextView turretTimeText;

	private TextView levelText;
	private TextView attackText;
	private TextView nextAttackText;
	
	private TextView structureHintText;
	private TextView upgradingTimeText;

	/**
	 * Slot the panel and left button act on. It is set by each of the three show methods and read
	 * by the build, upgrade and speed-up handlers.
	 */
	private CityGuardUnit selectedSlot;
	/**
	 * Grid position chosen by the user, restored after each reload and re-highlighted on focus
	 * change.
	 */
	private int selectedIndex;
	/**
	 * Slot index whose countdown is currently visible, so it can be hidden when another slot is
	 * shown.
	 */
	private int activeIndex = 0;

	/**
	 * Maps slot index (boxed Integer) to its CountDownTextTimer.
	 */
	private HashMap countdowns = new HashMap();
	/**
	 * Receives the results of every LoadConfigTask and CellBuildTask started here.
	 */
	public FeedbackMessageHandler callback = new CityWallListener(this, this,
			this);
	/**
	 * Both cost rows are recolored each time an empty slot is shown, so colors follow the current
	 * resource stock. The left button is hidden because an empty slot has nothing to upgrade or
	 * speed up.
	 */
	private void showEmptySlot(CityGuardUnit facility) {
		emptyLayout.setVisibility(View.VISIBLE);
		trapLayout.setVisibility(View.GONE);
		buildingLayout.setVisibility(View.GONE);

		updateCostColors(trapWoodText, trapWood, trapStoneText, trapStone,
				trapIronText, trapIron, trapFoodText, trapFood,
				trapPeopleText, trapPeople);
		updateCostColors(turretWoodText, turretWood, turretStoneText,
				turretStone, turretIronText, turretIron, turretFoodText,
				turretFood, turretPeopleText, turretPeople);

		selectedSlot = facility;
		getLeftButton().setVisibility(View.INVISIBLE);
	}

	/**
	 * Expects at least 15 entries. It cancels earlier timers and starts a hidden countdown for
	 * each slot with a positive endTime. It also stamps each slot with its index in checkedFlag so
	 * the panels can find its timer later.
	 */
	private void loadSlots(CityGuardUnit[] facilities) {
		cancelCountDowns();

		try {
			for (int k = 0; k < 15; k++) {
				if (facilities[k] != null && facilities[k].endTime > 0) {
					CountDownTextTimer t = createCountDown(this, k, upgradingTimeText,
							facilities[k].endTime * 1000L);
					countdowns.put(k, t);
					t.setVisible(false);
					t.start();
				}

				facilities[k].checkedFlag = k;
			}

			adapter.setTiles(facilities);
			adapter.notifyDataSetChanged();

			// Re-shows and re-highlights the previously selected slot, so a reload keeps the
			// user's place.
			showSlot(facilities[selectedIndex]);
			gridView.setSelection(selectedIndex);
			adapter.highlightSelected(gridView, selectedIndex);
		} catch (NullPointerException e) {
		}

	}

	/**
	 * Colors each cost red when it exceeds the city's stock and black otherwise. It returns true
	 * only when all five fit. The check is strict, so a wood cost of 150 against 150 wood stays
	 * black, while against 120 wood it turns red and the result is false. People are compared with
	 * the city's level.
	 */
	private boolean updateCostColors(TextView woodText, int woodCost,
			TextView stoneText, int stoneCost, TextView ironText, int ironCost,
			TextView foodText, int foodCost, TextView peopleText, int peopleCost) {
		boolean enough = true;

		if (woodCost > ContributorManager.getCurrentCity().wood) {
			woodText.setTextColor(getResources().getColor(R.color.red));
			enough = false;
		} else {
			woodText.setTextColor(getResources().getColor(R.color.black));
		}

		if (stoneCost > ContributorManager.getCurrentCity().stone) {
			stoneText.setTextColor(getResources().getColor(R.color.red));
			enough = false;
		} else {
			stoneText.setTextColor(getResources().getColor(R.color.black));
		}

		if (ironCost > ContributorManager.getCurrentCity().iron) {
			ironText.setTextColor(getResources().getColor(R.color.red));
			enough = false;
		} else {
			ironText.setTextColor(getResources().getColor(R.color.black));
		}

		if (foodCost > ContributorManager.getCurrentCity().food) {
			foodText.setTextColor(getResources().getColor(R.color.red));
			enough = false;
		} else {
			foodText.setTextColor(getResources().getColor(R.color.black));
		}

		if (peopleCost > ContributorManager.getCurrentCity().level) {
			peopleText.setTextColor(getResources().getColor(R.color.red));
			enough = false;
		} else {
			peopleText.setTextColor(getResources().getColor(R.color.black));
		}

		return enough;
	}

	private void showTowerInfo(CityGuardUnit facility) {
		emptyLayout.setVisibility(View.GONE);
		trapLayout.setVisibility(View.VISIBLE);
		buildingLayout.setVisibility(View.GONE);

		int attackValue;
		int nextAttackValue;

		// Traps fill the two value lines from maxDurability and durability, and turrets from iron
		// and defenseBonus.
		if (facility.guardType == SlotType.TRAP) {
			levelText.setText(String.format(
					getString(R.string.citywall_activity_trap_level),
					facility.state));
			attackValue = facility.maxDurability;
			nextAttackValue = facility.durability;
		} else {
			levelText.setText(String.format(
					getString(R.string.citywall_activity_turret_level),
					facility.state));
			attackValue = facility.iron;
			nextAttackValue = facility.defenseBonus;
		}

		attackText
				.setText(String.format(
						getString(R.string.citywall_activity_attack),
						attackValue));
		nextAttackText.setText(String.format(
				getString(R.string.citywall_activity_next_attack),
				nextAttackValue));

		// costs holds five entries in the order wood, stone, iron, food, people, the same order
		// passed to updateCostColors below.
		upgradeWoodText.setText(String.valueOf(facility.costs[0]));
		upgradeStoneText.setText(String.valueOf(facility.costs[1]));
		upgradeIronText.setText(String.valueOf(facility.costs[2]));
		upgradeFoodText.setText(String.valueOf(facility.costs[3]));
		upgradePeopleText.setText(String.valueOf(facility.costs[4]));
		// needTime is in seconds and is turned into milliseconds for formatting, so 45 becomes
		// 45,000.
		upgradeTimeText.setText(TextUtils2.formatDuration(facility.needTime * 1000L));

		updateCostColors(upgradeWoodText, facility.costs[0], upgradeStoneText,
				facility.costs[1], upgradeIronText, facility.costs[2],
				upgradeFoodText, facility.costs[3], upgradePeopleText,
				facility.costs[4]);

		selectedSlot = facility;
		getLeftButton().showNormal();
		getLeftButton().setVisibility(View.VISIBLE);
	}

	private void showUnderConstruction(CityGuardUnit facility) {
		emptyLayout.setVisibility(View.GONE);
		trapLayout.setVisibility(View.GONE);
		buildingLayout.setVisibility(View.VISIBLE);
		if (facility.guardType == SlotType.TRAP) {
			structureHintText
					.setText(R.string.citywall_activity_trap_hint);
		} else {
			structureHintText
					.setText(R.string.citywall_activity_turret_hint);
		}
		// Hides the timer of the slot shown before, then shows this slot's timer, found through
		// the index that loadSlots stored in checkedFlag.
		if (countdowns.containsKey(activeIndex)) {
			((CountDownTextTimer) countdowns.get(activeIndex)).setVisible(false);
		}

		activeIndex = facility.checkedFlag;
		if (countdowns.containsKey(facility.checkedFlag)) {
			((CountDownTextTimer) countdowns.get(facility.checkedFlag))
					.setVisible(true);
		}
		selectedSlot = facility;
		getLeftButton().showSpeedUp();
		getLeftButton().setVisibility(View.VISIBLE);
	}

	/**
	 * Chooses the panel by type: a trap or turret with isEstablished set gets the countdown panel,
	 * one without it gets the info and upgrade panel, and any other type gets the build panel.
	 */
	private void showSlot(CityGuardUnit facility) {
		if (countdowns.containsKey(activeIndex)) {
			((CountDownTextTimer) countdowns.get(activeIndex)).setVisible(false);
		}
		if (facility.guardType == SlotType.TRAP
				|| facility.guardType == SlotType.TURRET) {
			if (facility.isEstablished) {
				showUnderConstruction(facility);
			} else {
				showTowerInfo(facility);
			}
		} else {
			showEmptySlot(facility);
		}

		// Records the shown slot so the next showSlot hides its timer.
		activeIndex = facility.checkedFlag;
	}

	private void initViews() {

		TextView title = getTitleBar();
		title.setText(R.string.city_wall);

		// Stays hidden until a trap or turret slot is shown.
		getLeftButton().setVisibility(View.INVISIBLE);
		getLeftButton().setNormalText(getString(R.string.resource_upgrade));
		getLeftButton().setSpeedUpText(getString(R.string.resource_speedup));

		gridView = (GridView) findViewById(R.id.grid_map);
		gridView.setFocusable(true);
		gridView.setFocusableInTouchMode(true);

		adapter = new TileAdapter(this);

		trapLayout = (ViewGroup) findViewById(R.id.linearlayout_trap);
		emptyLayout = (ViewGroup) findViewById(R.id.linearlayout_empty);
		buildingLayout = (ViewGroup) findViewById(R.id.linearlayout_onbuilding);

		buildTrapButton = (Button) findViewById(R.id.build_trap);
		 buildTrapButton.setOnClickListener(this);
		buildTurretButton = (Button) findViewById(R.id.build_turret);
         buildTurretButton.setOnClickListener(this);

		trapWoodText = (TextView) findViewById(R.id.TextView_Trap_Wood);
		trapStoneText = (TextView) findViewById(R.id.TextView_Trap_Stone);
		trapIronText = (TextView) findViewById(R.id.TextView_Trap_Iron);
		trapFoodText = (TextView) findViewById(R.id.TextView_Trap_Food);
		trapPeopleText = (TextView) findViewById(R.id.TextView_Trap_People);
		trapTimeText = (TextView) findViewById(R.id.TextView_Trap_Time);

		turretWoodText = (TextView) findViewById(R.id.TextView_Turret_Wood);
		turretStoneText = (TextView) findViewById(R.id.TextView_Turret_Stone);
		turretIronText = (TextView) findViewById(R.id.TextView_Turret_Iron);
		turretFoodText = (TextView) findViewById(R.id.TextView_Turret_Food);
		turretPeopleText = (TextView) findViewById(R.id.TextView_Turret_People);
		turretTimeText = (TextView) findViewById(R.id.TextView_Turret_Time);

		structureHintText = (TextView) findViewById(R.id.StructureHint);
		upgradingTimeText = (TextView) findViewById(R.id.UpgradingTime);

		levelText = (TextView) findViewById(R.id.textview_level);
		attackText = (TextView) findViewById(R.id.textview_attack);
		nextAttackText = (TextView) findViewById(R.id.textview_next_level_attack);

		upgradeWoodText = (TextView) findViewById(R.id.TextView_Upgrade_Wood);
		upgradeStoneText = (TextView) findViewById(R.id.TextView_Upgrade_Stone);
		upgradeIronText = (TextView) findViewById(R.id.TextView_Upgrade_Iron);
		upgradeFoodText = (TextView) findViewById(R.id.TextView_Upgrade_Food);
		upgradePeopleText = (TextView) findViewById(R.id.TextView_Upgrade_People);
		upgradeTimeText = (TextView) findViewById(R.id.TextView_Upgrade_Time);

		// The adapter is attached before any slot data arrives. loadSlots later fills it through
		// setTiles.
		gridView.setTextFilterEnabled(true);

		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(this);

		trapWoodText.setText(String.valueOf(trapWood));
		trapStoneText.setText(String.valueOf(trapStone));
		trapIronText.setText(String.valueOf(trapIron));
		trapFoodText.setText(String.valueOf(trapFood));
		trapPeopleText.setText(String.valueOf(trapPeople));
		trapTimeText.setText(trapTime);

		turretWoodText.setText(String.valueOf(turretWood));
		turretStoneText.setText(String.valueOf(turretStone));
		turretIronText.setText(String.valueOf(turretIron));
		turretFoodText.setText(String.valueOf(turretFood));
		turretPeopleText.setText(String.valueOf(turretPeople));
		turretTimeText.setText(turretTime);
	}

	@Override
	public void onLeftButtonClick() {
	}

	public void onReset() {
	}

	/**
	 * A finished build or upgrade stops that slot's timer, asks for refresh 4 and reloads the wall
	 * configuration.
	 */
	@Override
	public void onCountDownFinish(int paramInt) {
		if (countdowns.containsKey(paramInt)) {
			((CountDownTextTimer) countdowns.get(paramInt)).cancel();
		}
		getRunningTip().show();
		ContributorManager.refreshSafe(4);
		new LoadConfigTask(callback, 33).execute();
	}

	/**
	 * In normal mode the left button upgrades the selected slot, sending its position and current
	 * guard type.
	 */
	@Override
	public void onToggleClicked(KingdomToggleButton paramKingdomToggleButton,
			int paramInt) {
		switch (paramKingdomToggleButton.getId()) {
		case R.id.activity_template_button_left:
			getRunningTip().show();
			new CellBuildTask(callback, 34).execute(
					selectedSlot.enterPosition, selectedSlot.guardType);
			break;
		}
	}

	/**
	 * In speed-up mode the slot's task is found by type (7 for a trap, 8 for a turret) and a cell
	 * index. For guardX 3 and guardY 0 the index is 3 + (2 - 0) * 5 = 13.
	 */
	@Override
	public void onToggle(KingdomToggleButton paramKingdomToggleButton,
			int paramInt) {
		switch (paramKingdomToggleButton.getId()) {
		case R.id.activity_template_button_left:
			KingdomLog.info(String.format("GuardX:%d,GuardY:%d",
					selectedSlot.guardX, selectedSlot.guardY));
			KingdomLog.info("mCityGuardUnit.GuardX + mCityGuardUnit.GuardY * 5:"
					+ (selectedSlot.guardX + selectedSlot.guardY * 5));
			TaskQueueUnit taskQueueUnit = null;
			if (selectedSlot.guardType == SlotType.TRAP) {
				taskQueueUnit = ContributorManager.getCurrentCity()
						.getTask(7,
								selectedSlot.guardX
										+ (2 - selectedSlot.guardY) * 5);
			} else if (selectedSlot.guardType == SlotType.TURRET) {
				taskQueueUnit = ContributorManager.getCurrentCity()
						.getTask(8,
								selectedSlot.guardX
										+ (2 - selectedSlot.guardY) * 5);
			} else {
				KingdomLog.warn("CityWallActivty", "City guard type was error.");
				// Any other guard type has no task to speed up, so nothing opens.
				break;
			}
			if (taskQueueUnit != null) {
				Intent intent = new Intent(CityWallActivty.this,
						SpeedUpTaskActivity.class);
				intent.putExtra("TaskID", taskQueueUnit.taskId);
				startActivityForResult(intent, android.R.raw.loaderror);
			} else {
                KingdomLog.error("Target trap/turret was not upgrading.");
			}
			break;
		}
	}

	@Override
	protected void reloadData() {
		loadSlots(CitySelector.getGuardSlots());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// A completed speed-up reloads the wall configuration so slot states and timers are
		// rebuilt.
		case android.R.raw.loaderror:
			KingdomLog.info("on speed up");
			getRunningTip().show();
			new LoadConfigTask(callback, 33).execute();
		}
	}

	/**
	 * Build buttons only appear in the empty-slot panel, which sets selectedSlot, so the build
	 * targets that slot's enterPosition.
	 */
	@Override
	public void onClick(View paramView) {
		super.onClick(paramView);
		switch (paramView.getId()) {
		case R.id.build_trap:
			getRunningTip().show();
			new CellBuildTask(callback, 34)
					.execute(selectedSlot.enterPosition, SlotType.TRAP);
			return;
		case R.id.build_turret:
			getRunningTip().show();
			new CellBuildTask(callback, 34)
					.execute(selectedSlot.enterPosition, SlotType.TURRET);
			break;
		}

	}

	@Override
	public void onCreate(Bundle bundle) {
		 // The layout must exist before initViews binds its views.
		 super.setupScrollLayout(bundle, R.layout.city_wall, false);
		initViews();
		// If the wall configuration is not loaded yet, it is fetched first. Otherwise the cached
		// slots are shown at once.
		if (!CitySelector.isLoaded()) {
			getRunningTip().show();
			new LoadConfigTask(callback, 33).execute();
		} else {
			loadSlots(CitySelector.getGuardSlots());
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Taps before any slots are loaded are ignored.
		if (adapter.tiles == null) {
			return;
		}

		CityGuardUnit mCityGuardUnit = this.adapter.tiles[position];

		if (mCityGuardUnit != null) {
			KingdomLog.info("CityWallActivty", "mItems[position]:"
					+ mCityGuardUnit.toString());
			showSlot(mCityGuardUnit);
		}

		// The selection moves even when the tapped tile is null, though the panel then keeps
		// showing the previous slot.
		selectedIndex = position;
		gridView.setSelection(position);
		adapter.highlightSelected(gridView, position);

	}

	// we should highlight the selected tile when the system focuses on the
	// gridview(For example:press the home key and then return).

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		adapter.highlightSelected(gridView, selectedIndex);
	}
}
