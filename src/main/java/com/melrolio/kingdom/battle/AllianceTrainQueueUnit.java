/*
 * Holds one entry of an alliance training queue: an action type and id, a start and finish time
 * and a count. Each field is set and read through plain accessors with no checks.
 */
package com.melrolio.kingdom.battle;

/* 联盟训练 */
public class AllianceTrainQueueUnit {
	private int actionType = 0;
	private long startTime = 0;
	private long finishTime = 0;
	private int count = 0;
	/**
	 * Defaults to an empty string rather than null, so toString and any reader before setActionId
	 * see "".
	 */
	private String actionId = "";

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	public int getCount() {
		return count;
	}

	public String getActionId() {
		return actionId;
	}

	@Override
	public String toString() {
		return "AllianceTrainQueueUnit [actionType=" + actionType
				+ ", startTime=" + startTime + ", finishTime=" + finishTime
				+ ", count=" + count + ", actionID=" + actionId + "]";
	}

}
