/*
 * Shows and removes the springboard's dialogs through one shared static dialogState, so this
 * handler opens no dialog while another one is recorded. Each show message (2, 5, 8, 11, 14) opens
 * dialog 1, 4, 7, 10 or 13 only while dialogState is 0, and stores that dialog's id. The matching
 * clear message, one higher, resets dialogState to 0 and removes that dialog.
 */
package com.crittercism;

import android.os.Handler;
import android.os.Message;

final class SpringboardHandler extends Handler
{
  final NewFeedbackSpringboardActivity activity;

  SpringboardHandler(NewFeedbackSpringboardActivity paramNewFeedbackSpringboardActivity)
  {
    this.activity = paramNewFeedbackSpringboardActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // Uses the static activeInstance rather than the activity field, so messages arriving while it
    // is null do nothing.
    if (NewFeedbackSpringboardActivity.activeInstance != null)
      switch (paramMessage.what)
      {
      case 2:
        try
        {
          // Example: message 8 with dialogState 0 sets it to 7 and shows dialog 7. A message 2
          // arriving before message 9 finds 7 and is dropped, not queued.
          if (NewFeedbackSpringboardActivity.dialogState == 0)
          {
            NewFeedbackSpringboardActivity.dialogState = 1;
            NewFeedbackSpringboardActivity.activeInstance.showDialog(1);
          }
        }
        catch (Exception localException)
        {
        }
        break;
      case 3:
        try
        {
          // Clear messages reset dialogState whatever dialog it currently records.
          NewFeedbackSpringboardActivity.dialogState = 0;
          NewFeedbackSpringboardActivity.activeInstance.removeDialog(1);
        }
        catch (Exception localException)
        {
        }
        break;
      case 5:
        try
        {
          if (NewFeedbackSpringboardActivity.dialogState == 0)
          {
            NewFeedbackSpringboardActivity.dialogState = 4;
            NewFeedbackSpringboardActivity.activeInstance.showDialog(4);
          }
        }
        catch (Exception localException)
        {
        }
        break;
      case 6:
        try
        {
          NewFeedbackSpringboardActivity.dialogState = 0;
          NewFeedbackSpringboardActivity.activeInstance.removeDialog(4);
        }
        catch (Exception localException)
        {
        }
        break;
      case 8:
        try
        {
          if (NewFeedbackSpringboardActivity.dialogState == 0)
          {
            NewFeedbackSpringboardActivity.dialogState = 7;
            NewFeedbackSpringboardActivity.activeInstance.showDialog(7);
          }
        }
        catch (Exception localException)
        {
        }
        break;
      case 9:
        try
        {
          NewFeedbackSpringboardActivity.dialogState = 0;
          NewFeedbackSpringboardActivity.activeInstance.removeDialog(7);
        }
        catch (Exception localException)
        {
        }
        break;
      case 11:
        try
        {
          if (NewFeedbackSpringboardActivity.dialogState == 0)
          {
            NewFeedbackSpringboardActivity.dialogState = 10;
            NewFeedbackSpringboardActivity.activeInstance.showDialog(10);
          }
        }
        catch (Exception localException)
        {
        }
        break;
      case 12:
        try
        {
          NewFeedbackSpringboardActivity.dialogState = 0;
          NewFeedbackSpringboardActivity.activeInstance.removeDialog(10);
        }
        catch (Exception localException)
        {
        }
        break;
      case 14:
        try
        {
          if (NewFeedbackSpringboardActivity.dialogState == 0)
          {
            NewFeedbackSpringboardActivity.dialogState = 13;
            NewFeedbackSpringboardActivity.activeInstance.showDialog(13);
          }
        }
        catch (Exception localException)
        {
        }
        break;
      case 15:
        try
        {
          NewFeedbackSpringboardActivity.dialogState = 0;
          NewFeedbackSpringboardActivity.activeInstance.removeDialog(13);
        }
        catch (Exception localException)
        {
        }
        break;
      // Every other code, including the dialog ids themselves, is ignored.
      default:
        break;
      }
  }
}
