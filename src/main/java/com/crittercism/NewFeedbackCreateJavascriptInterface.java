package com.crittercism;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge the form page calls as FeedbackForm. submit(formJson) keeps the form, so that a reloaded
 * page is filled in again, and sends it; a form without a title shows alert 7 instead.
 */
public final class NewFeedbackCreateJavascriptInterface {

	/**
	 * The interface that holds the last submitted form, until b() forgets it.
	 */
	private static NewFeedbackCreateJavascriptInterface saved = null;

	final NewFeedbackCreateActivity activity;
	private JSONObject form = new JSONObject();

	NewFeedbackCreateJavascriptInterface(NewFeedbackCreateActivity activity) {
		this.activity = activity;
	}

	/**
	 * Forgets the saved form.
	 */
	static void b() {
		saved = null;
	}

	/**
	 * The interface holding the last submitted form, or null.
	 */
	static NewFeedbackCreateJavascriptInterface c() {
		return saved;
	}

	/**
	 * The form: "feedback" (title), "description", "email", and "sub_category" or "slider".
	 */
	JSONObject d() {
		return form;
	}

	@JavascriptInterface
	public void submit(String formJson) {
		try {
			form = new JSONObject(formJson);
		} catch (JSONException e) {
			form = new JSONObject();
		}
		saved = this;
		if (form.optString("feedback").trim().length() == 0) {
			activity.j.sendEmptyMessage(8);
		} else {
			activity.runOnUiThread(new FeedbackSendTask(this));
		}
	}
}
