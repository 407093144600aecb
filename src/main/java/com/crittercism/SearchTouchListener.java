/*
 * Any touch on the search field switches it to plain text input (1, TYPE_CLASS_TEXT) and passes
 * the event to the field itself.
 */
package com.crittercism;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener
  implements View.OnTouchListener
{
  final NewFeedbackQuestionListActivity activity;

  SearchTouchListener(NewFeedbackQuestionListActivity paramNewFeedbackQuestionListActivity)
  {
    this.activity = paramNewFeedbackQuestionListActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.activity.searchField.setInputType(1);
    this.activity.searchField.onTouchEvent(paramMotionEvent);
    // Returning true consumes the touch, so the field receives it only through the call above.
    return true;
  }
}
