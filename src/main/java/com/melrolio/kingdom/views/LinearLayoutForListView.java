/*
 * Linear layout that shows every item of a BaseAdapter as a child view, with no recycling, and
 * gives each child one shared click listener.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {
	private BaseAdapter adapter = null;
	private OnClickListener itemClickListener = null;
	
	public LinearLayoutForListView(Context context) {
		super(context);
	}
	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Builds each item with no convertView and inserts it at position i. Existing children are
	 * kept, so a repeated call adds another set ahead of them. The listener used is the one set at
	 * call time.
	 */
	public void populate() {
		int count = adapter.getCount();
		for(int i = 0; i < count; i++){
			View itemview = adapter.getView(i, null, null);
			itemview.setOnClickListener(itemClickListener);
			this.addView(itemview, i);
		}
	}
	
	public BaseAdapter getAdapter() {
		return adapter;
	}
	public OnClickListener getItemClickListener() {
		return itemClickListener;
	}
	/**
	 * Fills the layout at once, so set the item click listener first.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		populate();
	}
	public void setItemClickListener(OnClickListener listener) {
		this.itemClickListener = listener;
	}
}
