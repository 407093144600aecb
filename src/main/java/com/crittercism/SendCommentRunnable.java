/*
 * Posts the comment typed on the details screen. The comment text and the item's feedback id go
 * into requestData and the comment URL into requestUrl; the object goes to a new request task that
 * is stored on the details activity and then executed.
 */
package com.crittercism;

import crittercism.android.FeedbackUrls;

import org.json.JSONObject;

final class SendCommentRunnable
  implements Runnable
{
  final NewFeedbackItemDetailsJavascriptInterface javascriptInterface;

  SendCommentRunnable(NewFeedbackItemDetailsJavascriptInterface paramNewFeedbackItemDetailsJavascriptInterface)
  {
    this.javascriptInterface = paramNewFeedbackItemDetailsJavascriptInterface;
  }

  @Override
  public final void run()
  {
    JSONObject localJSONObject1 = new JSONObject();
    JSONObject localJSONObject2 = new JSONObject();
    // A JSON or lookup failure is swallowed, so no request task is created or run.
    try
    {
      localJSONObject2.put("comment", NewFeedbackItemDetailsActivity.getInstance().getComment());
      localJSONObject2.put("feedback_id", NewFeedbackItemDetailsActivity.getInstance().getFeedbackItem().getFeedbackId());
      localJSONObject1.put("requestUrl", FeedbackUrls.commentUrl);
      localJSONObject1.put("requestData", localJSONObject2);
      NewFeedbackItemDetailsActivity.getInstance()
          .setRequestTask(NewFeedbackItemDetailsActivity.getInstance().new FeedbackRequestTask(localJSONObject1));
      NewFeedbackItemDetailsActivity.getInstance().getRequestTask().execute(new Void[0]);
    }
    catch (Exception localException)
    {
    }
  }
}
