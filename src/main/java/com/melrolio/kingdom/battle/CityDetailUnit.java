/*
 * Keeps one city's resources, rates, population, defense and building levels as public fields,
 * plus two lazily filled maps. Buildings are kept by Integer index and created on first request.
 * addTask groups queued task units into per-type lists, which getTask, getFirstTask, getTaskList
 * and getAllTasks read back. clearTasks empties that grouping; the public tasks list is separate,
 * and none of these methods touch it.
 */
package com.melrolio.kingdom.battle;

import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class CityDetailUnit {
	public String name;

	public int x;
	public int y;

	public int wood;
	public int stone;
	public int iron;
	public int food;
	public int gold;

	public double woodRate;
	public double stoneRate;
	public double ironRate;
	public double foodRate;
	public double goldRate;

	public int population;
	public int maxPop;
	public int maxPopulation;
	public int populationSpeed;
	public int prestige;
	public int shield;
	public int level;
	public int stage;

	public int rank; // 排名
	
	public int flag;
	public int bonus;
	public int extra;

	public int durability;
	public int maxDurability;

	public int repairTime;

	public int checkedCount = 0;

	/* 建筑*/
	public int wallLevel;
	public int moatLevel;
	public int towerLevel;
	public int gateLevel;
	public int barracksLevel;
	
	
	public int farmLevel;
	public int woodLevel;
	public int stoneLevel;
	public int ironLevel;

	
	public int capacity;
	public int memberContribution;

	public ArrayList tasks = new ArrayList();

	public long[] timers = new long[4];
	public long[] timers2 = new long[4];

	private HashMap buildings = new HashMap();
	private HashMap taskMap = new HashMap();

	public BuildingInfo getBuilding(int index) {
		BuildingInfo building;
		// The first request for an index stores a new BuildingInfo, so every later call with that
		// index returns the same object.
		if (buildings.containsKey(index)) {
			building = (BuildingInfo) buildings.get(index);
		} else {
			building = new BuildingInfo();
			buildings.put(index, building);
		}

		return building;
	}

	// task types 7 and 8 are looked up by their count, all others by position
	public TaskQueueUnit getTask(int taskType, int index) {
		if (taskMap.containsKey(taskType)) {
			ArrayList tasks = (ArrayList) taskMap.get(taskType);
			if (tasks != null) {
				if (taskType == 7 || taskType == 8) {
					for (Object item : tasks) {
						TaskQueueUnit unit = (TaskQueueUnit) item;
						KingdomLog.info("unit.Count:" + unit.count);
						if (unit.count == index) {
							return unit;
						}
					}
				} else {
					// An index at or past the list size returns null; for example, index 2 on a
					// type holding two units.
					if (index < tasks.size()) {
						return (TaskQueueUnit) tasks.get(index);
					}
				}

			}
		}

		return null;
	}
	
	
	public void clearTasks(){

		if(taskMap != null)
			taskMap.clear();
		else
			taskMap = new HashMap();
			
	}

	public void addTask(int taskType, TaskQueueUnit task) {
		ArrayList tasks = null;
		if (taskMap.containsKey(taskType)) {
			tasks = (ArrayList) taskMap.get(taskType);
		} else {
			tasks = new ArrayList();
			taskMap.put(taskType, tasks);
		}

		tasks.add(task);
	}

	/**
	 * For types 7 and 8 this looks for the unit whose count is 0, not the first one added.
	 */
	public TaskQueueUnit getFirstTask(int taskType) {
		return getTask(taskType, 0);
	}

	public ArrayList getAllTasks() {
		ArrayList list = new ArrayList(20);
		// Merges every per-type list in HashMap order, so the result is grouped by type with no
		// set order between types.
		Collection<Collection> tasks = (Collection<Collection>) taskMap.values();
		for (Collection collection : tasks) {
			list.addAll(collection);
		}
		return list;
	}

	public ArrayList getTaskList(int taskId) {
		if (taskMap.containsKey(taskId)) {
			return (ArrayList) taskMap.get(taskId);
		} else {
			return null;
		}
	}

	@Override
	public String toString() {
		return "City detail Unit :[" + x + ":" + y + "] " + name;
	}

}
