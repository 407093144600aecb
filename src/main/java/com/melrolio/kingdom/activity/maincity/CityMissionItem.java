/*
 * Turns one TaskQueueUnit into a line of text, a category code and a countdown for the city's task
 * list. The task constructor runs setTask, which stores the end time in milliseconds and picks
 * localized text and missionType from taskType, reading the hero state, army state or updateFlag
 * for some types. A CityMissionView must be attached through setView before refresh is called.
 * refresh measures the time left against ContributorManager.getElapsedTime(), writes the label and
 * its color, and clears visible once the countdown reaches zero.
 */
package com.melrolio.kingdom.activity.maincity;

import android.text.TextUtils;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.tech.TechItem;
import com.melrolio.kingdom.battle.TaskQueueUnit;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.TechRegistry;
import com.melrolio.kingdom.time.TextUtils2;

public class CityMissionItem {

	/**
	 * Set only by setTask; refresh reads its taskType on every call.
	 */
	private TaskQueueUnit task;

	/**
	 * May hold the literal token "${TIME}", which refresh replaces with the formatted time left
	 * instead of appending it.
	 */
	private String missionText = "";
	/**
	 * refresh subtracts ContributorManager.getElapsedTime() from this, so both must count
	 * milliseconds on the same clock.
	 */
	private long endTimeMillis = 0;
	// 10001 building, 10002 trap/turret, 10003 research, 10004 training,
	// 10005 troop movement (shown in red), 10006 treasure and gifts
	private int missionType = 0;

	/**
	 * Null until setView; refresh writes to it.
	 */
	private CityMissionView view = null;
	
	/**
	 * Starts true; refresh sets it false once time runs out and back to true only for task type
	 * -1.
	 */
	private boolean visible = true;

	/**
	 * Leaves task null, the text empty and the type 0.
	 */
	public CityMissionItem() {
	}

	/**
	 * The task must be non-null, because setTask reads its fields at once.
	 */
	public CityMissionItem(TaskQueueUnit task) {
		setTask(task);
	}

	/**
	 * Fills the format with the title, the current level and the next level, so level 3 gives 3
	 * and 4; a null item still supplies all three arguments as "", 0 and 0.
	 */
	private String techUpgradeText(TechItem item) {
		return item != null ? String.format(Kingdom.instance.getString(R.string.task_list_view_upgrading_tech), item.getTitle(), item
				.getLevel(), item.getLevel() + 1) : String.format(Kingdom.instance
				.getString(R.string.task_list_view_upgrading_tech), "", 0, 0);
	}

	private String buildingUpgradeText(String text) {
		return String.format(Kingdom.instance.getString(R.string.city_view_task_building_upgrading), text);
	}

	/**
	 * The default text and type 0 remain for any taskType the switch does not list, such as 4 or
	 * 62.
	 */
	private void setTask(TaskQueueUnit task) {
		// The long literal keeps the seconds-to-milliseconds product in long arithmetic.
		this.endTimeMillis = task.endTime * 1000L;

		this.missionText = "Building is upgrading:";
		this.task = task;
		switch (task.taskType) {
		case -2:
			missionText = Kingdom.instance.getString(R.string.task_list_view_to_treasure_updating);
			missionType = 10006;
			break;
		// Hero state 1 or 2 picks a text that carries the hero's name; the type is set only when a
		// hero is attached, so -1 without one keeps the default text and type 0.
		case -1:
			if (task.hero != null) {
				if (task.hero.state == 1) {
					missionText = String.format(Kingdom.instance.getString(R.string.task_list_view_to_floor_attack), task.hero.name);
				} else if (task.hero.state == 2) {
					missionText = String.format(Kingdom.instance.getString(R.string.task_list_view_to_floor_attacking), task.hero.name);
				} else {
					missionText = Kingdom.instance.getString(R.string.task_list_view_to_attack);
				}
				missionType = 10005;
			}
			break;
		// Each building type only changes the building name placed into the shared upgrading
		// format.
		case 1:
			missionText = buildingUpgradeText(Kingdom.instance.getString(R.string.main_building));
			missionType = 10001;
			break;
		case 2:
			missionText = buildingUpgradeText(Kingdom.instance.getString(R.string.warehouse));
			missionType = 10001;
			break;
		case 3:
			missionText = buildingUpgradeText(Kingdom.instance.getString(R.string.cranny));
			missionType = 10001;
			break;
		case 5:
			missionText = buildingUpgradeText(Kingdom.instance.getString(R.string.barracks));
			missionType = 10001;
			break;
		case 7:
			missionText = buildingUpgradeText(Kingdom.instance.getString(R.string.trap));
			missionType = 10002;
			break;
		case 8:
			missionText = buildingUpgradeText(Kingdom.instance.getString(R.string.turret));
			missionType = 10002;
			break;
		// The four slots 11 to 14 share one wood label; the stone, iron and food blocks below
		// follow the same pattern.
		case 11:
		case 12:
		case 13:
		case 14:
			missionText = buildingUpgradeText(Kingdom.instance.getString(R.string.resource_wood));
			missionType = 10001;
			break;
		case 21:
		case 22:
		case 23:
		case 24:
			missionText = buildingUpgradeText(Kingdom.instance.getString(R.string.resource_stone));
			missionType = 10001;
			break;
		case 31:
		case 32:
		case 33:
		case 34:
			missionText = buildingUpgradeText(Kingdom.instance.getString(R.string.resource_iron));
			missionType = 10001;
			break;
		case 41:
		case 42:
		case 43:
		case 44:
			missionText = buildingUpgradeText(Kingdom.instance.getString(R.string.resource_food));
			missionType = 10001;
			break;
		case 51:
			missionText = Kingdom.instance.getString(R.string.task_list_view_training_infantry);
			missionType = 10004;
			break;
		case 52:
			missionText = Kingdom.instance.getString(R.string.task_list_view_training_cavalry);
			missionType = 10004;
			break;
		case 53:
			missionText = Kingdom.instance.getString(R.string.task_list_view_training_archer);
			missionType = 10004;
			break;
		case 54:
			missionText = Kingdom.instance.getString(R.string.task_list_view_training_catapult);
			missionType = 10004;
			break;
		case 57:
			missionText = Kingdom.instance.getString(R.string.task_list_view_transport);
			missionType = 10005;
			break;
		case 58:
			missionText = Kingdom.instance.getString(R.string.task_list_view_dispatch);
			missionType = 10005;
			break;
		// task.army must be non-null here. The army state picks the verb, then "<mines>-<count>"
		// is appended, so state 2 with count 3 gives "<attacking> <mines>-3".
		case 160:
			switch (task.army.getState()) {
			case 2:
				missionText = Kingdom.instance.getString(R.string.attacking);
				break;
			case 3:
				missionText = Kingdom.instance.getString(R.string.to_be_attack);
				break;
			case 4:
				missionText = Kingdom.instance.getString(R.string.being_attacked);
				break;
			case 11:
				missionText = Kingdom.instance.getString(R.string.dispatch);
				break;
			default:
				missionText = Kingdom.instance.getString(R.string.to_attack);
				break;
			}

			String mineText = Kingdom.instance.getString(R.string.mines) + "-" + task.army.getCount();
			missionText = String.format("%1$s %2$s", missionText, mineText);

			missionType = 10005;
			break;
		// The building name, if any, follows the verb after a space. An empty name leaves a
		// trailing space. Flag 3 with a name passes the literal "${TIME}" as the second argument,
		// so refresh puts the countdown inside the sentence.
		case 59:
		case 60:
		case 64:
			String displayName = "";
			if (task.building != null) {
				displayName = task.building.name;
			}

			if (task.updateFlag == 1) {
				missionText = Kingdom.instance.getString(R.string.to_attack) + " " + displayName;
			} else if (task.updateFlag == 2) {
				missionText = Kingdom.instance.getString(R.string.attacking) + " " + displayName;
			} else if (task.updateFlag == 3) {
				if (!TextUtils.isEmpty(displayName)) {
					missionText = Kingdom.instance.getString(R.string.hint_attacked_by, displayName, "${TIME}");
				} else {
					missionText = Kingdom.instance.getString(R.string.to_be_attack);
				}

			} else if (task.updateFlag == 4) {
				missionText = Kingdom.instance.getString(R.string.being_attacked);
			} else {
				missionText = Kingdom.instance.getString(R.string.to_attack) + " " + displayName;
			}

			missionType = 10005;

			break;
		case 61:
			missionText = Kingdom.instance.getString(R.string.to_hunt);
			missionType = 10005;
			break;
		case 63:
			// task.count selects the entry in the tech registry; a null result is handled by
			// techUpgradeText.
			TechItem i = (TechItem) TechRegistry.getTechs().get(task.count);
			missionText = techUpgradeText(i);
			missionType = 10003;
			break;

		case 990:
			missionText = Kingdom.instance.getString(R.string.first_secret_gift);
			missionType = 10006;
			break;
		case 991:
			missionText = Kingdom.instance.getString(R.string.second_secret_gift);
			missionType = 10006;
			break;
		case 992:
			missionText = Kingdom.instance.getString(R.string.third_secret_gift);
			missionType = 10006;
			break;
		}
	}

	public long getEndTimeMillis() {
		return endTimeMillis;
	}

	public void setView(CityMissionView view) {
		this.view = view;
	}

	public int getMissionType() {
		return missionType;
	}

	public CityMissionView getView() {
		return this.view;
	}

	/**
	 * Time left is the end time minus the elapsed time: an end of 100,000 ms at an elapsed 40,000
	 * ms leaves 60,000 ms for TextUtils2.formatDuration.
	 */
	public void refresh() {
		long duration = getEndTimeMillis() - ContributorManager.getElapsedTime();
		// task type -1 is shown without a countdown
		if(task.taskType == -1) {
			// This branch never sets a color, so the label keeps whatever color it last had.
			visible = true;
			this.view.getLabelMission().setText(String.format("%1$s", missionText));
		}else if (duration <= 0) {
			visible = false;
		} else {
			if(missionText.contains("${TIME}")) {
				this.view.getLabelMission().setText(missionText.replace("${TIME}", TextUtils2.formatDuration(duration)));
			}else{
				// Without the token, the result reads "text: time".
				this.view.getLabelMission().setText(String.format("%1$s: %2$s", missionText, TextUtils2.formatDuration(duration)));
			}
			// Troop movement (10005) is drawn in red; every other type is drawn in white.
			if (missionType == 10005) {
				view.getLabelMission().setTextColor(view.getResources().getColor(R.color.red));
			} else {
				view.getLabelMission().setTextColor(view.getResources().getColor(R.color.white));
			}
		}
	}

	public boolean isVisible() {
		return visible;
	}
}
