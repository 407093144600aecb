/*
 * Dialog button handler that posts message 9, which SpringboardHandler answers by resetting
 * dialogState and removing dialog 7 (the dialog opened by PageLoadTimeoutRunnable's message 8),
 * and then finishes the activity.
 */
package com.crittercism;

import android.content.DialogInterface;

final class TimeoutDialogClickListener
  implements DialogInterface.OnClickListener
{
  final NewFeedbackSpringboardActivity activity;

  TimeoutDialogClickListener(NewFeedbackSpringboardActivity paramNewFeedbackSpringboardActivity)
  {
    this.activity = paramNewFeedbackSpringboardActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try
    {
      this.activity.messageHandler.sendEmptyMessage(9);
    }
    catch (Exception localException)
    {
    }
    this.activity.finish();
  }
}
