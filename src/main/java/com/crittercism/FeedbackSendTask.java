/*
 * Submits saved form values as new feedback. The form JSON string from e().a() and the category
 * from e().b() become a FeedbackItem marked unresolved. Its b() JSON is wrapped with the request
 * URL and handed to e() as a new b request, and e().c().execute() then runs it.
 */
package com.crittercism;

import crittercism.android.FeedbackItem;
import crittercism.android.FeedbackUrls;

import org.json.JSONObject;

/**
 * Builds a feedback item from the form JSON held by e(), then queues and executes a request for
 * FeedbackUrls.f.
 */
final class FeedbackSendTask
implements Runnable
{
    final NewFeedbackCreateJavascriptInterface javascriptInterface;
    
    FeedbackSendTask(NewFeedbackCreateJavascriptInterface nfcji)
    {
        this.javascriptInterface = nfcji;
    }
    @Override
    public final void run()
    {
        JSONObject request = new JSONObject();
        FeedbackItem feedbackItem = null;
        JSONObject requestData = new JSONObject();

        try {
            // Parsing through the sub-category all sit in one try, so invalid JSON or a missing
            // feedback or description key leaves feedbackItem null and nothing is sent.
            JSONObject formJson = new JSONObject(NewFeedbackCreateActivity.e().a());
            feedbackItem = new FeedbackItem(formJson.getString("feedback"), NewFeedbackCreateActivity.e().b());
            feedbackItem.a(formJson.getString("description"));
            feedbackItem.b("unresolved");
            // Only the bug category gets a sub-category, and it falls back to other when the form
            // has none.
            if(NewFeedbackCreateActivity.e().b().equals("bug")) {
                if(formJson.has("sub_category"))
                    feedbackItem.c(formJson.getString("sub_category"));
                else
                    feedbackItem.c("other");
            }
        } catch (Exception e) {
            feedbackItem = null;
        }
        
        if(feedbackItem != null) {
            requestData = feedbackItem.b();
        
            try {
                request.put("requestUrl", FeedbackUrls.f);
                request.put("requestData", requestData);
                String logString = "sendFeedback: requestUrl = " + FeedbackUrls.f + "\trequestData = " + requestData.toString();
                NewFeedbackCreateActivity.e().a(
                    NewFeedbackCreateActivity.e().new b(request));
                NewFeedbackCreateActivity.e().c().execute();
            } catch (Exception e) {
            }
        }
    }
}
