/*
 * Tracks page loads in the feedback create activity's web view c. Each page start sets pageLoading
 * and starts a thread running FeedbackCreatePageLoadTimeoutTask, which reads the flag after its
 * wait. A finished page clears the flag and closes the dialog g, and a load error dismisses g and
 * sends message 2 to handler j. When a form page finishes and
 * NewFeedbackCreateJavascriptInterface.c() is non-null, the values in its d() JSONObject are
 * pushed back into the page by loading one javascript: URL per present key.
 */
package com.crittercism;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackCreateWebViewClient extends WebViewClient {
    final NewFeedbackCreateActivity activity;
    /**
     * Written by the page callbacks and read by each timeout thread once its wait ends; any
     * finished page sets it back to false.
     */
    boolean pageLoading = false;
    FeedbackCreateWebViewClient(NewFeedbackCreateActivity activity)
    {
        super();
        this.activity = activity;
    }
    @Override
    public final void onPageFinished(WebView view, String url) {
        this.pageLoading = false;
        if(activity.g != null && activity.g.isShowing()) {
            activity.g.hide();
            activity.g.dismiss();
        }
        // The URL is matched by substring in the order idea_add, issue_add, question_add, so the
        // first match wins and other pages get no values. super.onPageFinished is called only
        // inside this branch, so it is skipped when c() is null.
        if(NewFeedbackCreateJavascriptInterface.c() != null)
        {
            // refill the form with the values entered before
            if(url.contains("idea_add")) {
                JSONObject formData = NewFeedbackCreateJavascriptInterface.c().d();
                try {
                    if(formData.has("feedback")) {
                        // JSONObject.quote turns the value into an escaped, double-quoted literal,
                        // so He said "hi" is sent as "He said \"hi\"" and stays one script string.
                        // On idea pages the feedback key fills the element with id title.
                        activity.c.loadUrl("javascript:document.getElementById('title').value = " + JSONObject.quote(formData.getString("feedback")));
                    }
                    if(formData.has("description")) {
                        activity.c.loadUrl("javascript:document.getElementById('description').value = " + JSONObject.quote(formData.getString("description")));
                    }
                    if(formData.has("email")) {
                        activity.c.loadUrl("javascript:document.getElementById('email').value = " + JSONObject.quote(formData.getString("email")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if(url.contains("issue_add")) {
                // On issue pages the feedback key fills the element with id feedback rather than
                // title, and sub_category goes to the page's updateSubcategory function.
                JSONObject formData = NewFeedbackCreateJavascriptInterface.c().d();
                try {
                    if(formData.has("feedback")) {
                        activity.c.loadUrl("javascript:document.getElementById('feedback').value = " + JSONObject.quote(formData.getString("feedback")));
                    }
                    if(formData.has("description")) {
                        activity.c.loadUrl("javascript:document.getElementById('description').value = " + JSONObject.quote(formData.getString("description")));
                    }
                    if(formData.has("email")) {
                        activity.c.loadUrl("javascript:document.getElementById('email').value = " + JSONObject.quote(formData.getString("email")));
                    }
                    if(formData.has("sub_category")) {
                        activity.c.loadUrl("javascript:updateSubcategory(" + JSONObject.quote(formData.getString("sub_category")) + ")");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if(url.contains("question_add"))
            {
                // Question pages fill title as idea pages do and pass slider to updateSlider as a
                // quoted string, so a stored number 3 arrives as "3".
                JSONObject formData = NewFeedbackCreateJavascriptInterface.c().d();
                try {
                    if(formData.has("feedback")) {
                        activity.c.loadUrl("javascript:document.getElementById('title').value = " + JSONObject.quote(formData.getString("feedback")));
                    }
                    if(formData.has("description")) {
                        activity.c.loadUrl("javascript:document.getElementById('description').value = " + JSONObject.quote(formData.getString("description")));
                    }
                    if(formData.has("email")) {
                        activity.c.loadUrl("javascript:document.getElementById('email').value = " + JSONObject.quote(formData.getString("email")));
                    }
                    if(formData.has("slider")) {
                        activity.c.loadUrl("javascript:updateSlider(" + JSONObject.quote(formData.getString("slider")) + ")");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPageFinished(view, url);
        }
    }
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A new thread starts on every page start, so several timeout tasks can be waiting at
        // once; each one reads this shared flag only after its own wait.
        this.pageLoading = true;
        Thread timeoutThread = new Thread(new FeedbackCreatePageLoadTimeoutTask(this));
        timeoutThread.start();
    }
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if(activity.g != null) {
            activity.g.dismiss();
        }
        try {
            activity.j.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
