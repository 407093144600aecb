/*
 * Dialog button handler that posts message 12, which SpringboardHandler answers by resetting
 * dialogState and removing dialog 10. Unlike the other dialog handlers here, it leaves the
 * activity open.
 */
package com.crittercism;

import android.content.DialogInterface;

final class IntentFilterErrorClickListener
  implements DialogInterface.OnClickListener
{
  final NewFeedbackSpringboardActivity activity;

  IntentFilterErrorClickListener(NewFeedbackSpringboardActivity paramNewFeedbackSpringboardActivity)
  {
    this.activity = paramNewFeedbackSpringboardActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try
    {
      this.activity.messageHandler.sendEmptyMessage(12);
    }
    catch (Exception localException)
    {
    }
  }
}
