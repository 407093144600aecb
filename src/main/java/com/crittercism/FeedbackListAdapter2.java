package com.crittercism;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import crittercism.android.c;
import crittercism.android.l;

import java.util.Vector;

/**
 * Adapter that keeps filtered copies of activity.b and activity.c alongside the items given to c.
 */
final class FeedbackListAdapter2
extends c
implements Filterable
{
    final NewFeedbackIssueListActivity activity;
    private Filter filter = null;
    Vector<l> filteredItems = null;
    Vector<l> filteredSecondary = null;
    
    public FeedbackListAdapter2(NewFeedbackIssueListActivity activity,
                                Context context,
                                Vector<l> items)
    {
        super(context, items);
        this.activity = activity;
        // Copies, so filtering never changes the activity's own vectors.
        this.filteredItems = new Vector<l>(activity.b);
        this.filteredSecondary = new Vector<l>(activity.c);
    }

    public final Vector<l> getFilteredItems() {
        return this.filteredItems;
    }
        
    public final void setFilteredItems(Vector<l> input) {
        // The old vector is cleared before being replaced, so anyone still holding the vector from
        // the getter sees it empty.
        this.filteredItems.clear();
        this.filteredItems = new Vector<l>(input);
    }
        
    public final Vector<l> getFilteredSecondary() {
        return this.filteredSecondary;
    }

    public final void setFilteredSecondary(Vector<l> input) {
        this.filteredSecondary.clear();
        this.filteredSecondary = new Vector<l>(input);
    }
        
    @Override
    public final Filter getFilter() {
        // Created once on first use and reused afterwards.
        if(filter == null)
            filter = new FeedbackListFilter(this);
        return this.filter;
    }
}
