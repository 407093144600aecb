/*
 * Shows two tabs, a task list and an activity list, each backed by a fragment that
 * TabFragmentSwitcher swaps into the realtabcontent container. The starting tab comes from the
 * "tabindex" intent extra, default 0 for the task tab.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.TabActivityTemplate;
import com.melrolio.kingdom.views.TabFragmentSwitcher;

/**
 * {@link Activity} that shows the tasks and the activities in two tabs. 
 * 
 */
public class KingdomTaskActivity extends TabActivityTemplate {
	private TabHost tabHost;
	private TabFragmentSwitcher tabManager;
	private int tabIndex = 0;

	private void setupTabs() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		tabManager = new TabFragmentSwitcher(this, tabHost, R.id.realtabcontent);
		tabManager.addTab(tabHost.newTabSpec("task").setIndicator(LayoutInflater.from(this).inflate(R.layout.textview_general_task, null)), KingdomTaskListFragment.class, null);
		tabManager.addTab(tabHost.newTabSpec("activity").setIndicator(LayoutInflater.from(this).inflate(R.layout.textview_activity_task, null)), KingdomActivityListFragment.class, null);
		tabHost.setCurrentTab(tabIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before setupTabs, which selects this tab only after both tabs are added.
		// setContentView must also run first so the TabHost can be found.
		tabIndex = getIntent().getIntExtra("tabindex", 0);
		setContentView(R.layout.task_main);
		setupTabs();
	}
}
