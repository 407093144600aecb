/*
 * Sends a flag request for the item shown on the details screen. The flag URL and the item's
 * feedback id are wrapped into one request object, which is handed to a new request task stored on
 * the details activity.
 */
package com.crittercism;

import crittercism.android.FeedbackUrls;

import org.json.JSONObject;

final class FlagFeedbackRunnable
  implements Runnable
{
  final NewFeedbackItemDetailsJavascriptInterface javascriptInterface;

  FlagFeedbackRunnable(NewFeedbackItemDetailsJavascriptInterface paramNewFeedbackItemDetailsJavascriptInterface)
  {
    this.javascriptInterface = paramNewFeedbackItemDetailsJavascriptInterface;
  }

  @Override
  public final void run()
  {
    try
    {
      String str = FeedbackUrls.flagUrl;
      JSONObject localJSONObject1 = new JSONObject();
      localJSONObject1.put("feedback_id", NewFeedbackItemDetailsActivity.getInstance().getFeedbackItem().getFeedbackId());
      JSONObject localJSONObject2 = new JSONObject();
      localJSONObject2.put("requestUrl", str);
      localJSONObject2.put("requestData", localJSONObject1);
      // The task is stored on the activity before execute is called on it; any exception thrown
      // before that is swallowed and no request is started.
      NewFeedbackItemDetailsActivity.getInstance()
          .setRequestTask(NewFeedbackItemDetailsActivity.getInstance().new FeedbackRequestTask(localJSONObject2));
      NewFeedbackItemDetailsActivity.getInstance().getRequestTask().execute(new Void[0]);
    }
    catch (Exception localException)
    {
    }
  }
}
