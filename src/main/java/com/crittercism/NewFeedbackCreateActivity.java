package com.crittercism;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.crittercism.app.Crittercism;

import crittercism.android.ServerException;
import crittercism.android.p;
import crittercism.android.z;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Shows the web form for a new issue, idea or question (extra "category": "bug", "idea" or
 * "question") and sends what the page submits through NewFeedbackCreateJavascriptInterface.
 * Alerts, shown and hidden through j: 1 page failed to load, 4 timed out, 7 empty form, 10
 * submission failed, 13 submission failed without Internet. A sent form ends it with RESULT_OK.
 */
public class NewFeedbackCreateActivity extends Activity {

	/**
	 * Set in onStart and cleared in onStop. The handler and e() use it.
	 */
	static NewFeedbackCreateActivity activeInstance = null;
	/**
	 * Id of the alert in view, 0 for none.
	 */
	static int dialogState = 0;

	ProgressDialog g = null;
	WebView c = null;
	Handler j = new NewFeedbackCreateHandler(this);
	private String category = null;
	private b requestTask = null;

	/**
	 * The activity in view, or null.
	 */
	static NewFeedbackCreateActivity e() {
		return activeInstance;
	}

	/**
	 * The form last submitted, as JSON.
	 */
	String a() {
		return NewFeedbackCreateJavascriptInterface.c().d().toString();
	}

	/**
	 * The category of the new item.
	 */
	String b() {
		return category;
	}

	void a(b task) {
		requestTask = task;
	}

	b c() {
		return requestTask;
	}

	static Intent buildResultIntent(NewFeedbackCreateActivity activity) {
		Intent intent = new Intent();
		intent.putExtra("category", activity.category);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		category = getIntent().getStringExtra("category");
		c = new WebView(this);
		c.getSettings().setJavaScriptEnabled(true);
		c.setWebViewClient(new FeedbackCreateWebViewClient(this));
		c.addJavascriptInterface(new NewFeedbackCreateJavascriptInterface(this), "FeedbackForm");
		// The forum calls an issue "bug" in the category but "issue" in its page names.
		String page = "bug".equals(category) ? "issue" : category;
		c.loadUrl(z.a() + "/mobile/" + page + "_add/" + Crittercism.a().g() + "?platform=android");
		setContentView(c);
		g = ProgressDialog.show(this, "", p.a(29), true);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		switch (id) {
		case 1:
			dialogBuilder.setMessage("Failed to load the form.  Please make sure you are connected to the Internet, and try again later.");
			dialogBuilder.setNeutralButton("Close", new FeedbackCloseClickListener(this));
			return dialogBuilder.create();
		case 4:
			dialogBuilder.setMessage("Connection timed out!  Please try again later.");
			dialogBuilder.setNeutralButton("Cancel", new FeedbackCancelClickListener(this));
			return dialogBuilder.create();
		case 7:
			dialogBuilder.setMessage("Please fill in the form before submitting it.");
			dialogBuilder.setNeutralButton("OK", new FeedbackOkClickListener(this));
			return dialogBuilder.create();
		case 10:
			dialogBuilder.setMessage("Submission failed.  Please try again.");
			dialogBuilder.setNeutralButton("Reload", new FeedbackReloadClickListener(this));
			return dialogBuilder.create();
		case 13:
			dialogBuilder.setMessage("Submission failed.  Please make sure you are connected to the Internet, and try again later.");
			dialogBuilder.setNeutralButton("Exit", new FeedbackExitClickListener(this));
			return dialogBuilder.create();
		default:
			return null;
		}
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
	 * POSTs the request's "requestData" as JSON to its "requestUrl"; gives back the failure, or
	 * null when the server answered 200.
	 */
	static Exception post(JSONObject request) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(request.getString("requestUrl")).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(request.getJSONObject("requestData").toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new ServerException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			while (in.read() != -1) {
			}
			in.close();
			return null;
		} catch (Exception e) {
			return e;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * POSTs the request's "requestData" as JSON to its "requestUrl". Success ends the activity with
	 * RESULT_OK; a failure is reported and shows alert 13 (no connection) or 10.
	 */
	class b extends AsyncTask<Void, Void, Exception> {
		private final JSONObject request;

		b(JSONObject request) {
			this.request = request;
		}

		@Override
		protected void onPreExecute() {
			g = ProgressDialog.show(NewFeedbackCreateActivity.this, "", p.a(29), true);
		}

		@Override
		protected Exception doInBackground(Void... params) {
			return post(request);
		}


		@Override
		protected void onPostExecute(Exception exception) {
			if (g != null && g.isShowing()) {
				g.dismiss();
			}
			if (exception == null) {
				NewFeedbackCreateJavascriptInterface.b();
				setResult(RESULT_OK, buildResultIntent(NewFeedbackCreateActivity.this));
				finish();
			} else {
				new Thread(new FeedbackCreateExceptionReportTask(NewFeedbackCreateActivity.this, exception)).start();
				j.sendEmptyMessage(exception instanceof IOException ? 14 : 11);
			}
		}
	}
}
