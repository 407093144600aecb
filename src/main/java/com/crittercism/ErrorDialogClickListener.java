/*
 * Dialog button handler that posts message 6, which SpringboardHandler answers by resetting
 * dialogState and removing dialog 4, and then closes the activity.
 */
package com.crittercism;

import android.content.DialogInterface;

final class ErrorDialogClickListener
  implements DialogInterface.OnClickListener
{
  final NewFeedbackSpringboardActivity activity;

  ErrorDialogClickListener(NewFeedbackSpringboardActivity paramNewFeedbackSpringboardActivity)
  {
    this.activity = paramNewFeedbackSpringboardActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try
    {
      this.activity.messageHandler.sendEmptyMessage(6);
    }
    catch (Exception localException)
    {
    }
    // Runs even when posting the message threw.
    this.activity.finish();
  }
}
