package com.crittercism;

import android.content.Intent;
import android.view.View;

final class IssueListNewFeedbackClickListener
implements View.OnClickListener
{
    final NewFeedbackIssueListActivity activity;
    
    IssueListNewFeedbackClickListener(NewFeedbackIssueListActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // needsReload is true here and false when an existing item is opened; both paths start with request
        // code 1.
        activity.needsReload = true;
        Intent newFeedbackIntent =
        new Intent(
                activity,
                NewFeedbackCreateActivity.class);
        newFeedbackIntent.putExtra("category", activity.category);
        activity.startActivityForResult(newFeedbackIntent, 1);
    }
}
