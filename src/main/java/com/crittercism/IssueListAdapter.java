/*
 * Holds the two filtered vectors that FeedbackListFilter rewrites and the page click listeners
 * read. Both start as copies of the activity's popularFeedback and latestFeedback, so those lists
 * must be non-null when the adapter is built, and the list starts unfiltered.
 */
package com.crittercism;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import crittercism.android.FeedbackItem;
import crittercism.android.ItemListAdapter;

import java.util.Vector;

/**
 * Adapter that keeps filtered copies of the activity's popular and latest lists alongside the items
 * given to ItemListAdapter.
 */
final class IssueListAdapter
extends ItemListAdapter
implements Filterable
{
    final NewFeedbackIssueListActivity activity;
    private Filter filter = null;
    Vector<FeedbackItem> filteredItems = null;
    Vector<FeedbackItem> filteredSecondary = null;
    
    public IssueListAdapter(NewFeedbackIssueListActivity activity,
                            Context context,
                            Vector<FeedbackItem> items)
    {
        super(context, items);
        this.activity = activity;
        this.filteredItems = new Vector<FeedbackItem>(activity.popularFeedback);
        this.filteredSecondary = new Vector<FeedbackItem>(activity.latestFeedback);
    }

    public final Vector<FeedbackItem> getFilteredItems() {
        return this.filteredItems;
    }
        
    /**
     * The old vector is emptied before a copy of input replaces it, so passing the vector
     * getFilteredItems returned gives an empty result; setFilteredSecondary behaves the same way.
     */
    public final void setFilteredItems(Vector<FeedbackItem> input) {
        this.filteredItems.clear();
        this.filteredItems = new Vector<FeedbackItem>(input);
    }
        
    public final Vector<FeedbackItem> getFilteredSecondary() {
        return this.filteredSecondary;
    }

    public final void setFilteredSecondary(Vector<FeedbackItem> input) {
        this.filteredSecondary.clear();
        this.filteredSecondary = new Vector<FeedbackItem>(input);
    }
        
    @Override
    public final Filter getFilter() {
        // Built on first request and reused afterwards, so every filter call shares one
        // FeedbackListFilter.
        if(filter == null)
            filter = new FeedbackListFilter(this);
        return this.filter;
    }
}
