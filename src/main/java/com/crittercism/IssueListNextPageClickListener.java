/*
 * Moves the issue list one page forward and redraws it. After setPage, buildItemList gets the
 * filtered latest vector first and the filtered popular vector second, the same order
 * FeedbackListFilter uses. The adapter is then cleared and refilled with the result.
 */
package com.crittercism;

import android.view.View;

import crittercism.android.FeedbackItem;

import java.util.Vector;

final class IssueListNextPageClickListener
implements View.OnClickListener
{
    final NewFeedbackIssueListActivity activity;
    
    IssueListNextPageClickListener(NewFeedbackIssueListActivity activity) {
        this.activity = activity;
    }
        
    @Override
    public final void onClick(View v) {
        // Calls setPage() with getPage() plus one, then rebuilds the shown list from the current filtered
        // vectors.
        activity.setPage(activity.getPage()+1);
        // These vectors hold the last filter result, so paging stays within the chosen filter.
        Vector<FeedbackItem> sorted = ((IssueListAdapter)activity.adapter).getFilteredSecondary();
        Vector<FeedbackItem> backlog = ((IssueListAdapter)activity.adapter).getFilteredItems();
        Vector<FeedbackItem> newItems = activity.buildItemList(sorted, backlog);
        ((IssueListAdapter)activity.adapter).clearItems();
        ((IssueListAdapter)activity.adapter).notifyDataSetChanged();
        ((IssueListAdapter)activity.adapter).addItems(newItems);
        ((IssueListAdapter)activity.adapter).notifyDataSetChanged();
    }
}
