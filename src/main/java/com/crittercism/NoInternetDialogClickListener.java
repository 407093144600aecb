/*
 * Dialog button handler that posts message 3, which SpringboardHandler answers by resetting
 * dialogState and removing dialog 1, and then finishes the activity.
 */
package com.crittercism;

import android.content.DialogInterface;

final class NoInternetDialogClickListener
  implements DialogInterface.OnClickListener
{
  final NewFeedbackSpringboardActivity activity;

  NoInternetDialogClickListener(NewFeedbackSpringboardActivity paramNewFeedbackSpringboardActivity)
  {
    this.activity = paramNewFeedbackSpringboardActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try
    {
      this.activity.messageHandler.sendEmptyMessage(3);
    }
    catch (Exception localException)
    {
    }
    // Runs even when posting the message threw.
    this.activity.finish();
  }
}
