package com.crittercism;

import android.view.View;

import crittercism.android.FeedbackItem;

import java.util.Vector;

final class PreviousPageClickListener2
implements View.OnClickListener
{
    final NewFeedbackIssueListActivity activity;
    
    PreviousPageClickListener2(NewFeedbackIssueListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // Calls setPage() with getPage() minus one, then rebuilds the shown list from the current filtered
        // vectors.
        activity.setPage(activity.getPage()-1);
        Vector<FeedbackItem> sorted = ((FeedbackListAdapter2)activity.adapter).getFilteredSecondary();
        Vector<FeedbackItem> backlog = ((FeedbackListAdapter2)activity.adapter).getFilteredItems();
        Vector<FeedbackItem> newItems = activity.buildItemList(sorted, backlog);
        ((FeedbackListAdapter2)activity.adapter).clearItems();
        ((FeedbackListAdapter2)activity.adapter).notifyDataSetChanged();
        ((FeedbackListAdapter2)activity.adapter).addItems(newItems);
        ((FeedbackListAdapter2)activity.adapter).notifyDataSetChanged();
    }
}
