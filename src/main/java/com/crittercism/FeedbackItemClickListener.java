/*
 * Opens the details screen for a tapped feedback row. It passes the item and a small JSON object
 * holding the user's earlier vote and flag state for it, and records the item as the activity's
 * selection.
 */
package com.crittercism;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import crittercism.android.FeedbackItem;
import crittercism.android.ItemType;
import crittercism.android.ListItem;

import org.json.JSONObject;

final class FeedbackItemClickListener
  implements AdapterView.OnItemClickListener
{
  final NewFeedbackQuestionListActivity activity;

  FeedbackItemClickListener(NewFeedbackQuestionListActivity paramNewFeedbackQuestionListActivity)
  {
    this.activity = paramNewFeedbackQuestionListActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Rows are told apart by the ListItem stored as the view tag; rows of any other type do
    // nothing.
    if (((ListItem)paramView.getTag()).getType() == ItemType.FEEDBACK_ITEM)
    {
      this.activity.needsReload = false;
      FeedbackItem localFeedbackItem = (FeedbackItem)paramView.getTag();
      // Items with an empty feedback id open nothing.
      if (!localFeedbackItem.getFeedbackId().equals(""))
      {
        Intent localIntent = new Intent(this.activity, NewFeedbackItemDetailsActivity.class);
        localIntent.putExtra("feedbackitem", localFeedbackItem);
        String str = localFeedbackItem.getFeedbackId();
        JSONObject localJSONObject1 = new JSONObject();
        int i = this.activity.findUserInfoIndex(str);
        // userInfo stays "{}" unless the entry at the found index has the same feedbackId. If
        // itemFlagged is missing, votedUp has already been copied, so the object holds only that
        // key.
        if (this.activity.userInfoList.size() > 0)
        {
          JSONObject localJSONObject2 = (JSONObject)this.activity.userInfoList.get(i);
          try
          {
            if (localJSONObject2.getString("feedbackId").equals(str))
            {
              localJSONObject1.put("votedUp", localJSONObject2.getInt("votedUp"));
              localJSONObject1.put("itemFlagged", localJSONObject2.getInt("itemFlagged"));
            }
          }
          catch (Exception localException)
          {
          }
        }
        localIntent.putExtra("userInfo", localJSONObject1.toString());
        this.activity.selectedItem = localFeedbackItem;
        this.activity.startActivityForResult(localIntent, 1);
      }
    }
  }
}
