/*
 * An EditText that switches itself to a non-editable input type when the back key goes down while
 * it is accepting plain text.
 */
package com.crittercism;

import android.view.KeyEvent;
import android.widget.EditText;

final class BackAwareEditText extends EditText
{
  final NewFeedbackQuestionListActivity activity;

  public BackAwareEditText(NewFeedbackQuestionListActivity paramNewFeedbackQuestionListActivity)
  {
    super(paramNewFeedbackQuestionListActivity);
    this.activity = paramNewFeedbackQuestionListActivity;
  }

  @Override
  public final boolean onKeyPreIme(int paramInt, KeyEvent paramKeyEvent)
  {
    String str1 = "keyCode = " + Integer.toString(paramInt);
    String str2 = "event = " + Integer.toString(paramKeyEvent.getAction());
    // 4, 0 and 1 are KEYCODE_BACK, ACTION_DOWN and TYPE_CLASS_TEXT; setting TYPE_NULL (0) does not
    // consume the event, so super still handles the back press.
    if ((paramInt == 4) && (paramKeyEvent.getAction() == 0) && (getInputType() == 1))
      setInputType(0);
    return super.onKeyPreIme(paramInt, paramKeyEvent);
  }
}
