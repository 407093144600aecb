/*
 * Describes one queued task: its type, id, timing, count and display copies, with optional links
 * to a building, an army or a TaskTarget.
 */
package com.melrolio.kingdom.battle;

public class TaskQueueUnit {
	public String taskId;
	public int sendUpdateRequest;
	public int taskType;
	public long startTime;
	public long endTime;
	public int count;

	public int displayCount;
	public int displayTime;

	public TaskQueueUnit(int taskType, long endTime) {
		this.taskType = taskType;
		this.endTime = endTime;
	}

	/**
	 * Field initializers, including hero = null below, run before any constructor body, so this
	 * assignment is the one that stays.
	 */
	public TaskQueueUnit(int taskType, TaskTarget hero) {
		this.taskType = taskType;
		this.hero = hero;
	}

	public TaskQueueUnit(int sendUpdateRequest, int taskType, long startTime,
			long endTime, int count, String taskId) {
		this.sendUpdateRequest = sendUpdateRequest;
		this.taskType = taskType;
		this.startTime = startTime;
		this.endTime = endTime;

		this.count = count;
		// displayCount starts equal to count; the other two constructors leave both at 0.
		this.displayCount = count;

		this.taskId = taskId;
	}

	public int updateFlag = 0;

	public BuildingUnit building = null;

	public ArmyUnit army = null;

	public TaskTarget hero = null;

	@Override
	public String toString() {
		return "TaskQueueUnit [Count=" + count + ", DisplayCount="
				+ displayCount + ", DisplayTime=" + displayTime
				+ "  , EndTime=" + endTime + ",\r SendUpdateRequest="
				+ sendUpdateRequest + ", StartTime=" + startTime + ", TaskID="
				+ taskId + ", TaskType=" + taskType + "]";
	}

}
