package com.crittercism;

import android.content.Intent;
import android.view.View;

final class NewFeedbackClickListener
  implements View.OnClickListener
{
  final NewFeedbackQuestionListActivity activity;

  NewFeedbackClickListener(NewFeedbackQuestionListActivity paramNewFeedbackQuestionListActivity)
  {
    this.activity = paramNewFeedbackQuestionListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Item clicks also use request code 1. needsReload is true here and false there, so it
    // tells the two apart.
    this.activity.needsReload = true;
    Intent localIntent = new Intent(this.activity, NewFeedbackCreateActivity.class);
    localIntent.putExtra("category", this.activity.category);
    this.activity.startActivityForResult(localIntent, 1);
  }
}
