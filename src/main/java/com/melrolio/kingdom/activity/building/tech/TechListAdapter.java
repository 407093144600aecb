/*
 * Feeds TechItem entries to TechItemView rows and reuses recycled rows. It keeps a list of every
 * row it has created so that resetViews can clear their bound positions.
 */
package com.melrolio.kingdom.activity.building.tech;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.CountDownCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class TechListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private boolean enabled = true;
	CountDownCallback listener;
	/**
	 * Each view is added once, when getView creates it; recycled views are already in the list.
	 */
	private ArrayList itemViews = null;

	public TechListAdapter(Context context_, CountDownCallback listener_) {
		items = new ArrayList();
		context = context_;
		listener = listener_;
		itemViews = new ArrayList();
	}

	public void resetViews() {
		for (Iterator i = itemViews.iterator(); i.hasNext();) {
			TechItemView u = (TechItemView) i.next();
			u.reset();
		}
	}

	public void setItems(ArrayList techs) {
		// Copies the element references into the adapter's own list, so the rows change only on
		// the next setItems call, not when the passed list changes.
		items.clear();
		for (Iterator i = techs.iterator(); i.hasNext();) {
			TechItem item = (TechItem) i.next();
			items.add(item);
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TechItemView itemView;
		if (convertView == null) {
			itemView = new TechItemView(context, listener);
			itemViews.add(itemView);
		} else {
			itemView = (TechItemView) convertView;
		}
		KingdomLog.info("position:" + position + " mItems.get(position) time:"
				+ ((TechItem) items.get(position)).getElapsedTime());
		// A recycled row must be rebound too, because bind hides its old countdown and takes the
		// new position.
		itemView.bind(position, (TechItem) items.get(position), true);
		itemView.invalidate();
		return itemView;
	}

}
