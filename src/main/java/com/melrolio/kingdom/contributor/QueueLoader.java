/*
 * Rebuilds the current city's task queue from a reply. After clearing the tasks, it reads counted
 * sections of timed tasks, per-task update flags and target tasks in order, and links alliance
 * buildings in between. TechRegistry and CitySelector are refreshed at the end so they see the new
 * queue.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.ArmyUnit;
import com.melrolio.kingdom.battle.BuildingUnit;
import com.melrolio.kingdom.battle.TaskQueueUnit;
import com.melrolio.kingdom.battle.TaskTarget;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.ArrayList;
import java.util.Iterator;

class QueueLoader implements ResultHandler {

	/**
	 * Synchronized on the loader, so two replies on one instance rebuild the queue one at a time.
	 */
	@Override
	public synchronized void onSuccess(Iterator iter, BaseFeedback fb, Object... objs) { 
		//解析任务队列
		ContributorManager.getCurrentCity().clearTasks();
		
		// Integer.valueOf throws on a missing or non-numeric count, which leaves the queue already
		// cleared; each task then takes five tokens.
		int count = Integer.valueOf((String) iter.next());
		for (int i = 0; i < count; ++i){
			int type = Integer.valueOf((String) iter.next());//任务类别
			long start = Long.valueOf((String) iter.next());
			long finish = Long.valueOf((String) iter.next());
			int progress = Integer.valueOf((String) iter.next());
			String tid = (String) iter.next();//任务编号
			TaskQueueUnit task = new TaskQueueUnit(0, type, start, finish, progress, tid);
			ContributorManager.getCurrentCity().addTask(type, task);
		}
		
		count = TextUtils2.parseInt((String) iter.next(), 0);
		for (int i = 0; i < count; ++i) {
			// Entries are id and value pairs, and the value is consumed in both the match branch
			// and the miss branch.
			String tid = (String) iter.next();
			boolean found = false;
			for (TaskQueueUnit task : (ArrayList<TaskQueueUnit>) ContributorManager.getCurrentCity().getAllTasks()) {
				if (task.taskId.equals(tid)) {
					task.updateFlag = TextUtils2.parseInt((String) iter.next(), 0);
					found = true;
					break;
				}
			}
			
			// skip the value of a task that is not in the queue
			if (!found)
				iter.next();
		}
		
		// combine with building and troop
		for (BuildingUnit building : (ArrayList<BuildingUnit>) AllianceApi.getAllianceList().items) {
			ArmyUnit army = building.getArmy();
			if (army != null) {
				TaskQueueUnit task = new TaskQueueUnit
						(0, 160, ContributorManager.getElapsedTime(), army.getStartTime() / 1000L, 1, "");
				task.army = army;
				ContributorManager.getCurrentCity().addTask(160, task);
				continue;
			}
			
			for (TaskQueueUnit task : (ArrayList<TaskQueueUnit>) ContributorManager.getCurrentCity().getAllTasks()){
				// A building is linked to the first task whose id equals its name.
				if (task.taskId.equals(building.name)) {
					task.building = building;
					break;
				}
			}
		}
		
		count = TextUtils2.parseInt((String) iter.next(), 0);
		for (int i = 0; i < count; ++i){
			String taskType = (String) iter.next();
			String taskTarget = (String) iter.next();
			int progress = TextUtils2.parseInt((String) iter.next(), 0);
			TaskTarget type = new TaskTarget(taskType, taskTarget, progress);
			// Target tasks take three tokens each and are filed under type -1.
			TaskQueueUnit task = new TaskQueueUnit(-1, type);
			ContributorManager.getCurrentCity().addTask(-1, task);
		}
		
		TechRegistry.applyTechLevels();
		CitySelector.refreshTaskSlots();
	}
	
	@Override
	public void onError(Iterator iter, BaseFeedback fb, Object... objs) {
		fb.errorMsg = RequestHelper.errorText(fb.confirm);
	}
}
