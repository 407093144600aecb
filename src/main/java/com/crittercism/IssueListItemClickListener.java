/*
 * Opens the details screen for a tapped feedback row. The row's tag is the FeedbackItem itself. It
 * is sent as the feedbackitem extra, with a userInfo JSON string built from the activity's
 * userInfoList, and stored in activity.selectedItem before NewFeedbackItemDetailsActivity starts.
 */
package com.crittercism;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import crittercism.android.FeedbackItem;
import crittercism.android.ItemType;
import crittercism.android.ListItem;

import org.json.JSONObject;

final class IssueListItemClickListener
implements AdapterView.OnItemClickListener {
    final NewFeedbackIssueListActivity activity;
    
    IssueListItemClickListener(NewFeedbackIssueListActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row tag must be a ListItem or the cast throws; only FEEDBACK_ITEM rows open the details
        // screen.
        if(ItemType.FEEDBACK_ITEM == ((ListItem)view.getTag()).getType())
        {
            // Set before the empty-id check, so it becomes false even when the tap opens nothing.
            activity.needsReload = false;
            FeedbackItem selectedFeedbackItem = (FeedbackItem)view.getTag();
            // Items with an empty getFeedbackId() are ignored.
            if(!selectedFeedbackItem.getFeedbackId().equals("")) {
                Intent issueDetailIntent =
                    new Intent(
                        activity,
                        NewFeedbackItemDetailsActivity.class);
                issueDetailIntent.putExtra("feedbackitem", selectedFeedbackItem);
            
                String itemId = selectedFeedbackItem.getFeedbackId();
                JSONObject userInfo = new JSONObject();
                JSONObject itemUserInfo = null;
                // The entry at findUserInfoIndex(itemId) is used only when its "feedbackId" matches; otherwise
                // userInfo stays "{}".
                if(activity.userInfoList.size() > 0) {
                    // findUserInfoIndex must return a valid index into userInfoList, since the get
                    // call sits outside the try.
                    int index = activity.findUserInfoIndex(itemId);
                    itemUserInfo = (JSONObject)activity.userInfoList.get(index);
                    try {
                        // The two values are copied one at a time inside the try, so an entry with
                        // votedUp 1 but no itemFlagged sends {"votedUp":1}.
                        if(itemUserInfo.getString("feedbackId").equals(itemId))
                        {
                            userInfo.put("votedUp", itemUserInfo.getInt("votedUp"));
                            userInfo.put("itemFlagged", itemUserInfo.getInt("itemFlagged"));
                        }
                    } catch (Exception e) {
                            
                    }
                }
            
                issueDetailIntent.putExtra("userInfo", userInfo.toString());

                activity.selectedItem = selectedFeedbackItem;
            
                // The create screen is started with this same request code 1; the two launches
                // differ in the needsReload value.
                activity.startActivityForResult(issueDetailIntent, 1);
            }
        }
    }
}
