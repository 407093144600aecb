/*
 * Adapts an untyped list of KingdomTaskItem objects to TaskItemView rows. Each row shows the
 * task's number and name through a format string, plus a coloured completed or uncompleted label.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.KingdomTaskItem;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;

public class TaskListAdapter extends BaseAdapter{
	private ArrayList tasks;
	private Context context;
	public TaskListAdapter(Context context){
		this.context =context;
	}
	public void setTasks(ArrayList tasks)
	{
		this.tasks=tasks;
		// Passing null here throws, because toString is called on the list at once.
		KingdomLog.info(this.tasks.toString());
	}
	public int getCount() {	
		// Until setTasks is called, the adapter reports zero rows.
		return this.tasks!=null?this.tasks.size():0;
	}

	public Object getItem(int position) {
		return this.tasks!=null?this.tasks.get(position):null;
	}

	public long getItemId(int position) {
		// The row position is also used as the id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TaskItemView view;
		if(convertView==null){
			view = new TaskItemView(this.context);
		} else {
			// A recycled row is cast back to TaskItemView, so every convertView must have been
			// created by this adapter.
			view = (TaskItemView)convertView;
		}
		view.taskNameView.setText(String.format(context.getString(R.string.task_activity_task_name), ((KingdomTaskItem)(this.tasks.get(position))).no,((KingdomTaskItem)(this.tasks.get(position))).name));
		// A state of 1 shows "completed" in green. Any other value shows "uncompleted" in dark
		// red.
		if(((KingdomTaskItem)(this.tasks.get(position))).state==1){
			view.taskStatusView.setText(context.getString(R.string.completed));
			view.taskStatusView.setTextColor(context.getResources().getColor(R.color.green));
		} else{
			view.taskStatusView.setText(context.getString(R.string.uncompleted));
			view.taskStatusView.setTextColor(context.getResources().getColor(R.color.darkred));
		}
		view.invalidate();
		return view;
	}

}
