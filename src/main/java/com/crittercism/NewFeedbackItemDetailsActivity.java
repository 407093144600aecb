package com.crittercism;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebView;

import crittercism.android.FeedbackItem;
import crittercism.android.FeedbackUrls;
import crittercism.android.p;
import crittercism.android.z;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one feedback item (extra "feedbackitem") in a web page where the player votes on it, flags
 * it or replies through NewFeedbackItemDetailsJavascriptInterface. Extra "userInfo" holds the
 * player's earlier votedUp and itemFlagged for the item; buildResultIntent hands them back
 * updated. Messages 2 (no connection), 5 (timed out) and 20 (other error) show alert 19, whose
 * button closes the screen; 21 removes it.
 */
public class NewFeedbackItemDetailsActivity extends Activity {

	/**
	 * Set in onStart and cleared in onStop.
	 */
	private static NewFeedbackItemDetailsActivity activeInstance = null;

	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 2:
					alertMessage = "Failed to load the page.  Please make sure you are connected to the Internet, and try again later.";
					showDialog(19);
					break;
				case 5:
					alertMessage = "Connection timed out!  Please try again later.";
					showDialog(19);
					break;
				case 20:
					alertMessage = "An error occurred.  Please try again later.";
					showDialog(19);
					break;
				case 21:
					removeDialog(19);
					break;
				default:
					break;
				}
			}
			catch (Exception e) {}
		}
	};
	ProgressDialog progressDialog = null;
	WebView webView = null;
	/**
	 * True while a reply is on its way; a recreated screen opens the reply page again with it.
	 */
	boolean onReplyPage = false;
	/**
	 * True until the first page has finished loading.
	 */
	boolean pageSetupEnabled = false;
	String comment = null;
	String voteToggleJson = null;
	private String alertMessage = "";
	private FeedbackItem feedbackItem = null;
	private JSONObject userInfo = null;
	private FeedbackRequestTask requestTask = null;

	static NewFeedbackItemDetailsActivity getInstance() {
		return activeInstance;
	}

	FeedbackItem getFeedbackItem() {
		return feedbackItem;
	}

	String getComment() {
		return comment;
	}

	/**
	 * The page's vote button state, as {"toggle": true or false}.
	 */
	String getVoteToggleJson() {
		return voteToggleJson;
	}

	void setRequestTask(FeedbackRequestTask task) {
		requestTask = task;
	}

	FeedbackRequestTask getRequestTask() {
		return requestTask;
	}

	/**
	 * The result for the list: "userInfo" with the item's feedbackId, votedUp and itemFlagged.
	 */
	static Intent buildResultIntent(NewFeedbackItemDetailsActivity activity) {
		try {
			activity.userInfo.put("feedbackId", activity.feedbackItem.getFeedbackId());
			activity.userInfo.put("votedUp", activity.userInfo.optInt("votedUp"));
			activity.userInfo.put("itemFlagged", activity.userInfo.optInt("itemFlagged"));
		} catch (JSONException e) {}
		Intent intent = new Intent();
		intent.putExtra("userInfo", activity.userInfo.toString());
		return intent;
	}

	/**
	 * Shows the page once it has finished loading the first time.
	 */
	static void setupPage(NewFeedbackItemDetailsActivity activity) {
		activity.pageSetupEnabled = false;
		activity.setContentView(activity.webView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		feedbackItem = (FeedbackItem) getIntent().getSerializableExtra("feedbackitem");
		try {
			userInfo = new JSONObject(getIntent().getStringExtra("userInfo"));
		} catch (Exception e) {
			userInfo = new JSONObject();
		}
		if (savedInstanceState != null) {
			onReplyPage = savedInstanceState.getBoolean("onReplyPage");
		}
		if (NewFeedbackItemDetailsJavascriptInterface.getCurrentItem() == null) {
			NewFeedbackItemDetailsJavascriptInterface.currentItem = new NewFeedbackItemDetailsJavascriptInterface();
		}
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new NewFeedbackItemDetailsWebViewClient(this));
		webView.addJavascriptInterface(NewFeedbackItemDetailsJavascriptInterface.getCurrentItem(), "FeedbackItem");
		pageSetupEnabled = true;
		webView.loadUrl(z.a() + "/mobile/feedback/" + feedbackItem.getFeedbackId() + "?platform=android&voted_up="
				+ userInfo.optInt("votedUp") + "&item_flagged=" + userInfo.optInt("itemFlagged"));
		progressDialog = ProgressDialog.show(this, "", p.a(29), true);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != 19) {
			return null;
		}
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(alertMessage);
		dialogBuilder.setNeutralButton("Close", new NewFeedbackItemDetailsCloseListener(this));
		return dialogBuilder.create();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 19) {
			((AlertDialog) dialog).setMessage(alertMessage);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The list keeps the votes and flags made here.
			setResult(RESULT_OK, buildResultIntent(this));
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("onReplyPage", onReplyPage);
	}

	@Override
	protected void onStart() {
		super.onStart();
		activeInstance = this;
	}

	@Override
	protected void onStop() {
		activeInstance = null;
		super.onStop();
	}

	/**
	 * POSTs the request's "requestData" as JSON to its "requestUrl" (vote, flag or comment). On
	 * success the vote or flag is kept in userInfo, and after a reply the page is loaded again to
	 * show it; a failure is reported and shows alert 19.
	 */
	class FeedbackRequestTask extends AsyncTask<Void, Void, Exception> {
		private final JSONObject request;

		FeedbackRequestTask(JSONObject request) {
			this.request = request;
		}

		@Override
		protected Exception doInBackground(Void... params) {
			return NewFeedbackCreateActivity.post(request);
		}


		@Override
		protected void onPostExecute(Exception exception) {
			if (exception != null) {
				new Thread(new ExceptionReportTask(NewFeedbackItemDetailsActivity.this, exception)).start();
				messageHandler.sendEmptyMessage(exception instanceof IOException ? 2 : 20);
				return;
			}
			try {
				String requestUrl = request.getString("requestUrl");
				if (requestUrl.equals(FeedbackUrls.voteUrl)) {
					userInfo.put("votedUp", request.getJSONObject("requestData").getInt("vote") > 0 ? 1 : 0);
				} else if (requestUrl.equals(FeedbackUrls.flagUrl)) {
					userInfo.put("itemFlagged", 1);
				} else if (requestUrl.equals(FeedbackUrls.commentUrl)) {
					onReplyPage = false;
					NewFeedbackItemDetailsJavascriptInterface.getCurrentItem().d().remove("comment");
					webView.reload();
				}
			} catch (Exception e) {}
		}
	}
}
