/*
 * A list row that inflates task_list_item into itself. It exposes the task name and status
 * TextViews so an adapter can fill them directly.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;

public class TaskItemView extends LinearLayout{
	Context context;
	public TextView taskNameView;
	public TextView taskStatusView;
	public TaskItemView(Context context) {
		super(context);
		this.context= context;
		LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to true, this LinearLayout becomes the parent of the inflated
		// views, which is why findViewById below can find them.
		inflater.inflate(R.layout.task_list_item, this, true);
		taskNameView = (TextView) findViewById(R.id.textview_task_name);
		taskStatusView= (TextView) findViewById(R.id.textview_task_staus);
	}

}
