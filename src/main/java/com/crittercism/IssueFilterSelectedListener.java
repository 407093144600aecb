/*
 * Applies a spinner choice to the issue list. The chosen view's tag, such as crashes, is stored
 * via setIssueFilter, read back via getIssueFilter and passed to the adapter's Filter, which runs
 * FeedbackListFilter on a worker thread.
 */
package com.crittercism;

import android.view.View;
import android.widget.AdapterView;

final class IssueFilterSelectedListener
implements AdapterView.OnItemSelectedListener
{
    final NewFeedbackIssueListActivity activity;
    
    IssueFilterSelectedListener(NewFeedbackIssueListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // the selected view's tag is the filter key
        activity.setIssueFilter((String)view.getTag());
        
        IssueListAdapter listAdapter = (IssueListAdapter)activity.adapter;
        listAdapter.getFilter().filter(activity.getIssueFilter());    
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // do nothing
    }
}
