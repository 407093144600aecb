package com.crittercism;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge the item page calls as FeedbackItem: vote(toggleJson) with {"toggle": true or false},
 * flag(), and comment(text), which also keeps the reply so that a recreated screen can open the
 * reply page with it again. Each request is sent by a runnable on the UI thread.
 */
public final class NewFeedbackItemDetailsJavascriptInterface {

	/**
	 * The interface of the item in view, until reset() forgets it.
	 */
	static NewFeedbackItemDetailsJavascriptInterface currentItem = null;

	private final JSONObject item = new JSONObject();

	static void reset() {
		currentItem = null;
	}

	static NewFeedbackItemDetailsJavascriptInterface getCurrentItem() {
		return currentItem;
	}

	/**
	 * The kept reply, under "comment".
	 */
	JSONObject d() {
		return item;
	}

	@JavascriptInterface
	public void vote(String toggleJson) {
		NewFeedbackItemDetailsActivity activity = NewFeedbackItemDetailsActivity.getInstance();
		activity.voteToggleJson = toggleJson;
		activity.runOnUiThread(new VoteFeedbackRunnable(this));
	}

	@JavascriptInterface
	public void flag() {
		NewFeedbackItemDetailsActivity.getInstance().runOnUiThread(new FlagFeedbackRunnable(this));
	}

	@JavascriptInterface
	public void comment(String text) {
		NewFeedbackItemDetailsActivity activity = NewFeedbackItemDetailsActivity.getInstance();
		try {
			item.put("comment", text);
		} catch (JSONException e) {}
		activity.comment = text;
		activity.onReplyPage = true;
		activity.runOnUiThread(new SendCommentRunnable(this));
	}
}
