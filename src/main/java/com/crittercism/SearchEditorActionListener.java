/*
 * When the keyboard's done action (6, IME_ACTION_DONE) fires, sets the search field's input type
 * to 0 (TYPE_NULL), turning text input off.
 */
package com.crittercism;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  final NewFeedbackQuestionListActivity activity;

  SearchEditorActionListener(NewFeedbackQuestionListActivity paramNewFeedbackQuestionListActivity)
  {
    this.activity = paramNewFeedbackQuestionListActivity;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    if (paramInt == 6)
      this.activity.searchField.setInputType(0);
    // Returning false leaves the default handling of the action in place.
    return false;
  }
}
