/*
 * Moves the question list one page back and redraws it, in the same way NextPageClickListener
 * moves forward.
 */
package com.crittercism;

import android.view.View;

import java.util.Vector;

final class PreviousPageClickListener
  implements View.OnClickListener
{
  final NewFeedbackQuestionListActivity activity;

  PreviousPageClickListener(NewFeedbackQuestionListActivity paramNewFeedbackQuestionListActivity)
  {
    this.activity = paramNewFeedbackQuestionListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.setPage(this.activity.getPage() - 1);
    Vector localVector = ((FeedbackListAdapter)this.activity.adapter).getLatestResults();
    Vector localVector1 = ((FeedbackListAdapter)this.activity.adapter).getPopularResults();
    // Built from the adapter's result vectors, so the current search matches are kept on the new
    // page.
    Vector localVector2 = this.activity.buildFeedbackList(localVector, localVector1);
    ((FeedbackListAdapter)this.activity.adapter).clearItems();
    ((FeedbackListAdapter)this.activity.adapter).notifyDataSetChanged();
    ((FeedbackListAdapter)this.activity.adapter).addItems(localVector2);
    ((FeedbackListAdapter)this.activity.adapter).notifyDataSetChanged();
  }
}
