package com.crittercism;

import android.view.View;

import crittercism.android.l;

import java.util.Vector;

final class NextPageClickListener2
implements View.OnClickListener
{
    final NewFeedbackIssueListActivity activity;
    
    NextPageClickListener2(NewFeedbackIssueListActivity activity) {
        this.activity = activity;
    }
        
    @Override
    public final void onClick(View v) {
        // Calls a() with b() plus one, then rebuilds the shown list from the current filtered
        // vectors.
        activity.a(activity.b()+1);
        Vector<l> sorted = ((FeedbackListAdapter2)activity.m).getFilteredSecondary();
        Vector<l> backlog = ((FeedbackListAdapter2)activity.m).getFilteredItems();
        Vector<l> newItems = activity.a(sorted, backlog);
        ((FeedbackListAdapter2)activity.m).d();
        ((FeedbackListAdapter2)activity.m).notifyDataSetChanged();
        ((FeedbackListAdapter2)activity.m).c(newItems);
        ((FeedbackListAdapter2)activity.m).notifyDataSetChanged();
    }
}
