/*
 * Adapts a list of BuildingUnit entries to ActionItemView rows. getView creates a row only when no
 * view is recycled, and it binds the row on every call. Each created row is also kept, so
 * resetViews can reach rows that are not on screen.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.battle.BuildingUnit;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.CountDownFinishListener;

import java.util.ArrayList;

public class ActionListAdapter extends BaseAdapter {
	/**
	 * The adapter's own copy of the entries; getView casts each one to BuildingUnit.
	 */
	private ArrayList items = new ArrayList();
	/**
	 * Every row ever created. It only grows, by one entry for each new view.
	 */
	private ArrayList itemViews = new ArrayList();
	private Context context;
	ActionCallback listener;
	CountDownFinishListener callback;
	CountDownCallback timerHandler;
	
	public ActionListAdapter(Context context, ActionCallback listener, CountDownFinishListener callback, CountDownCallback timerHandler) {
		this.context = context;
		this.listener = listener;
		this.callback = callback;
		this.timerHandler = timerHandler;
	}
	
	public void resetViews(){		
		for(int index = 0; index < itemViews.size(); index++){
			((ActionItemView)itemViews.get(index)).reset();			
		}
	}		

 	public void setItems(ArrayList items) {
 		// Locks the caller's list, because the parameter shadows the field, and copies its
 		// elements so later changes to that list do not reach the adapter.
 		synchronized (items) {
 			this.items.clear();
 			for( Object o : items ){
 				this.items.add(o);
 			}			
		}
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		return items != null ? items.get( index ) : null;
	}

	@Override
	public long getItemId(int index) {
		// Ids are positions, so they shift when the list changes.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ActionItemView itemView;
		if(convertView == null){
			itemView = new ActionItemView(context, listener, timerHandler);
			
			itemViews.add(itemView);					
		}else{
			itemView = (ActionItemView)convertView;
		}		
		itemView.bind( index, (BuildingUnit)items.get( index ) );		
		return itemView;
	}
}
