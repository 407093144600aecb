/*
 * Feeds every change of the search text into the activity and into the adapter's filter.
 */
package com.crittercism;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher
  implements TextWatcher
{
  final NewFeedbackQuestionListActivity activity;

  SearchTextWatcher(NewFeedbackQuestionListActivity paramNewFeedbackQuestionListActivity)
  {
    this.activity = paramNewFeedbackQuestionListActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    String str = "EditText: beforeTextChanged char sequence: " + paramCharSequence.toString();
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    String str = "EditText: onTextChanged char sequence: " + paramCharSequence.toString();
    // The text is stored on the activity before filtering starts. filter() then runs
    // FeedbackFilter.performFiltering on a worker thread and publishResults on the UI thread.
    this.activity.setIssueFilter(paramCharSequence.toString());
    ((FeedbackListAdapter)this.activity.adapter).getFilter().filter(paramCharSequence);
  }
}
