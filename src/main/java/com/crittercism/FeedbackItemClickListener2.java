package com.crittercism;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import crittercism.android.a;
import crittercism.android.b;
import crittercism.android.l;

import org.json.JSONObject;

final class FeedbackItemClickListener2
implements AdapterView.OnItemClickListener {
    final NewFeedbackIssueListActivity activity;
    
    FeedbackItemClickListener2(NewFeedbackIssueListActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row tag must be an a or the cast throws; only FEEDBACK_ITEM rows open the details
        // screen.
        if(b.FEEDBACK_ITEM == ((a)view.getTag()).a())
        {
            activity.i = false;
            l selectedFeedbackItem = (l)view.getTag();
            // Items with an empty j() are ignored.
            if(!selectedFeedbackItem.j().equals("")) {
                Intent issueDetailIntent =
                    new Intent(
                        activity,
                        NewFeedbackItemDetailsActivity.class);
                issueDetailIntent.putExtra("feedbackitem", selectedFeedbackItem);
            
                String itemId = selectedFeedbackItem.j();
                JSONObject userInfo = new JSONObject();
                JSONObject itemUserInfo = null;
                // The entry at a(itemId) is used only when its "feedbackId" matches; otherwise
                // userInfo stays "{}".
                if(activity.e.size() > 0) {
                    int index = activity.a(itemId);
                    itemUserInfo = (JSONObject)activity.e.get(index);
                    try {
                        if(itemUserInfo.getString("feedbackId").equals(itemId))
                        {
                            // If "itemFlagged" is missing, the exception leaves votedUp already
                            // stored without itemFlagged.
                            userInfo.put("votedUp", itemUserInfo.getInt("votedUp"));
                            userInfo.put("itemFlagged", itemUserInfo.getInt("itemFlagged"));
                        }
                    } catch (Exception e) {
                            
                    }
                }
            
                // Passed as a JSON string, "{}" when nothing matched.
                issueDetailIntent.putExtra("userInfo", userInfo.toString());

                activity.g = selectedFeedbackItem;
            
                // Request code 1, the same one the new-feedback button uses.
                activity.startActivityForResult(issueDetailIntent, 1);
            }
        }
    }
}
