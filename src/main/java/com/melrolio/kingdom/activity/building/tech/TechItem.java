/*
 * Holds one technology's display text and upgrade state for the tech list: level, cost, time
 * values, task id, and whether it is upgrading or finished. The values are set through setters and
 * read by TechItemView.
 */
package com.melrolio.kingdom.activity.building.tech;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.battle.CostUnit;

public class TechItem {
	private String description, title;
	private int needMoney, techIndex;
	private long needTime, elapsedTime = 0;
	public boolean finished;
	public CostUnit timer = new CostUnit();
	private int level;
	private boolean upgrading = false;
	private String taskId;

	public TechItem(int techIndex_, String title_, int level_, String description_) {
		techIndex = techIndex_;
		title = title_;
		description = description_;
		level = level_;

		loadText();
	}

	/**
	 * Replaces the constructor's title and description with strings looked up by one-based keys,
	 * so techIndex 0 reads tech_title_1. Any exception is swallowed. A failed title lookup
	 * therefore leaves both constructor values in place, and a failed description lookup keeps
	 * only the constructor's description.
	 */
	private void loadText() {
		try {
			title = Kingdom.getString("tech_title_" + (techIndex + 1));
			description = Kingdom.getString("tech_description_" + (techIndex + 1));
		} catch (Exception e) {
		}
	}

	public int getLevel() {
		return level;
	}

	public void setNeedMoney(int needmoney) {
		needMoney = needmoney;
	}

	public void setNeedTime(long needupgradetime) {
		needTime = needupgradetime;
	}

	public void setTaskId(String taskid) {
		taskId = taskid;
	}

	public void setUpgrading(boolean upgrading) {
		this.upgrading = upgrading;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getNeedMoney() {
		return needMoney;
	}

	public long getNeedTime() {
		return needTime;
	}

	public boolean isUpgrading() {
		return upgrading;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public int getTechIndex() {
		return techIndex;
	}
}
