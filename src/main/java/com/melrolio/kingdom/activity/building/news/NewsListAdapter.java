/*
 * Feeds a raw ArrayList of NewsItem objects to a ListView. Until setNewsList is called, the count
 * is 0 and getNewsItem returns null. getView reuses a NewsItemView passed in as convertView and
 * otherwise makes a new one, then binds the item at that position.
 */
package com.melrolio.kingdom.activity.building.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {

	private ArrayList newsList = null;
	private Context context;
	
    public NewsListAdapter(Context context) {
        this.context = context;
    }
    
    public NewsItem getNewsItem(int position) {
		if (newsList != null) {
			return (NewsItem) newsList.get(position);
		} else {
			return null;
		}
	}
    
    /**
     * Only the reference is stored; callers call notifyDataSetChanged afterwards, as
     * NewsListHandler does.
     */
    public void setNewsList(ArrayList list) {
		newsList = list;
	}

	@Override
	public int getCount() {
    	if (newsList != null) {
			return newsList.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return getNewsItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemView itemView;

		if (convertView == null) {
			itemView = new NewsItemView(context);
		}
		else {
			itemView = (NewsItemView) convertView;
		}

		
		// The list is read directly; this is reached only for positions below getCount, which is 0
		// while newsList is null.
		itemView.bindNews(position, (NewsItem) newsList.get(position));

		return itemView;
	}
}
