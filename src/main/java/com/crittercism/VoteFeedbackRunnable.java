/*
 * Sends a vote for the item on the details screen. The toggle flag parsed from the activity's vote
 * JSON sets the vote value, which goes with the feedback id to the vote URL through a new request
 * task stored on the details activity and executed.
 */
package com.crittercism;

import crittercism.android.FeedbackUrls;

import org.json.JSONObject;

final class VoteFeedbackRunnable
  implements Runnable
{
  final NewFeedbackItemDetailsJavascriptInterface javascriptInterface;

  VoteFeedbackRunnable(NewFeedbackItemDetailsJavascriptInterface paramNewFeedbackItemDetailsJavascriptInterface)
  {
    this.javascriptInterface = paramNewFeedbackItemDetailsJavascriptInterface;
  }

  @Override
  public final void run()
  {
    try
    {
      // getBoolean throws if "toggle" is missing or cannot be read as a boolean; the run then ends
      // in the catch and no request is sent.
      boolean bool1 = new JSONObject(NewFeedbackItemDetailsActivity.getInstance().getVoteToggleJson()).getBoolean("toggle");
      new StringBuilder("has ").append(NewFeedbackItemDetailsActivity.getInstance().getFeedbackItem().getSummary()).append(" too? ")
          .append(bool1 ? "True." : "False.").toString();
      String str2 = FeedbackUrls.voteUrl;
      JSONObject localJSONObject1 = new JSONObject();
      localJSONObject1.put("feedback_id", NewFeedbackItemDetailsActivity.getInstance().getFeedbackItem().getFeedbackId());
      // toggle true sends 1; false sends -1.
      localJSONObject1.put("vote", bool1 ? 1 : -1);
      JSONObject localJSONObject2 = new JSONObject();
      localJSONObject2.put("requestUrl", str2);
      localJSONObject2.put("requestData", localJSONObject1);
      NewFeedbackItemDetailsActivity.getInstance()
          .setRequestTask(NewFeedbackItemDetailsActivity.getInstance().new FeedbackRequestTask(localJSONObject2));
      NewFeedbackItemDetailsActivity.getInstance().getRequestTask().execute(new Void[0]);
    }
    catch (Exception localException)
    {
    }
  }
}
