/*
 * Holds the four text views of a target row and the adapter that built it. TargetListAdapter
 * stores it as the row's tag.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.widget.TextView;

public class TargetViewHolder {
	public TextView text1;
	public TextView text2;
	public TextView text3;
	public TextView text4;
	final TargetListAdapter adapter;

	public TargetViewHolder(TargetListAdapter targetListAdapter) {
		this.adapter = targetListAdapter;
	}

}
