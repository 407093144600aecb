/*
 * Dialog button handler that posts message 15, answered in SpringboardHandler by resetting
 * dialogState and removing dialog 13; the activity stays open.
 */
package com.crittercism;

import android.content.DialogInterface;

final class OtherErrorClickListener
  implements DialogInterface.OnClickListener
{
  final NewFeedbackSpringboardActivity activity;

  OtherErrorClickListener(NewFeedbackSpringboardActivity paramNewFeedbackSpringboardActivity)
  {
    this.activity = paramNewFeedbackSpringboardActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try
    {
      this.activity.messageHandler.sendEmptyMessage(15);
    }
    catch (Exception localException)
    {
    }
  }
}
