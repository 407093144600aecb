/*
 * Filters the issue list by a category key. performFiltering runs on the filter's worker thread:
 * it refills the adapter's filteredItems and filteredSecondary from the activity's popularFeedback
 * and latestFeedback and merges them with buildItemList. publishResults then runs on the UI thread
 * and swaps the adapter's rows for that merged vector. The paging listeners reuse the two filtered
 * vectors, so the last filter run decides what they page through.
 */
package com.crittercism;

import android.view.View;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.ProgressBar;

import crittercism.android.FeedbackItem;

import java.util.Vector;

/**
 * Filter that keeps the items of the activity's popular and latest lists whose k() equals the key.
 */
final class FeedbackListFilter
extends Filter
{
    final IssueListAdapter adapter;
    
    public FeedbackListFilter(IssueListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
    @Override
    public final FilterResults performFiltering(CharSequence inputString)
    {
        FilterResults results = new FilterResults();
        // Emptied first, so a null key leaves both vectors empty and the list is built from
        // nothing.
        this.adapter.filteredItems.clear();
        this.adapter.filteredSecondary.clear();
        if(inputString != null) {
            if(inputString.equals("all")) {
                // The all key replaces both vectors with fresh copies of the full lists.
                adapter.filteredItems = new Vector<FeedbackItem>(this.adapter.activity.popularFeedback);
                adapter.filteredSecondary = new Vector<FeedbackItem>(this.adapter.activity.latestFeedback);
            }
            else {
                for(int i = 0; i < this.adapter.activity.popularFeedback.size(); i++) {
                    FeedbackItem currentItem = (FeedbackItem)this.adapter.activity.popularFeedback.get(i);
                    // An item is kept when k() equals the key, and with key other also when k() is
                    // empty. For items whose k() values are crashes, "" and other, key other keeps
                    // the last two. equals matches only when inputString is a String.
                    if(currentItem.k().equals(inputString)) {
                        adapter.filteredItems.add(currentItem);
                    }
                    else if(currentItem.k().equals("") && inputString.equals("other"))
                        adapter.filteredItems.add(currentItem);
                }
                        
                for(int j = 0; j < this.adapter.activity.latestFeedback.size(); j++) {
                    FeedbackItem currentSecondary = (FeedbackItem)this.adapter.activity.latestFeedback.get(j);
                    if(currentSecondary.k().equals(inputString)) {
                        adapter.filteredSecondary.add(currentSecondary);
                    }
                    else if(currentSecondary.k().equals("") && inputString.equals("other"))
                        adapter.filteredSecondary.add(currentSecondary);
                }
            }
        }
        // The count is the size of the vector returned by activity.buildItemList, not the sum of both
        // filtered vectors.
        Vector<FeedbackItem> newItems = this.adapter.activity.buildItemList(this.adapter.filteredSecondary, this.adapter.filteredItems);
        results.count = newItems.size();
        results.values = newItems;
        return results;
    }

    @SuppressWarnings("unchecked")
	@Override
    public final void publishResults(CharSequence inputString,
                                      FilterResults outputResults) {
        // Clearing and notifying before adding drops the old rows before the new ones arrive.
        this.adapter.clearItems();
        this.adapter.notifyDataSetChanged();
        this.adapter.addItems((Vector<FeedbackItem>)outputResults.values);
        this.adapter.notifyDataSetChanged();
    
        ProgressBar spinner = (ProgressBar)this.adapter.activity.findViewById(48);
        if(spinner != null)
            spinner.setVisibility(8);
    
        // Runs only while filterSpinner is INVISIBLE, so the first published result sets it and
        // list 41 to visibility 0 and later results leave them as they are.
        if(this.adapter.activity.filterSpinner.getVisibility() == View.INVISIBLE) {
            this.adapter.activity.filterSpinner.setVisibility(0);
            ListView itemList = (ListView)this.adapter.activity.findViewById(41);
            itemList.setVisibility(0);
        }
    }
}
