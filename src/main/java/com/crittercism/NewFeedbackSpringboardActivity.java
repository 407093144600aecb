/*
 * Activity that shows a forum springboard page in a WebView rebuilt on each resume. The page URL
 * is formed from an app id read from SharedPreferences, and that id is saved back on pause.
 * onCreateDialog builds five alerts by id on activeInstance. onResume sends messageHandler the
 * close code for whatever alert the static dialogState records. When no app id is available, it
 * starts SubmitSpringboardFeedbackTask and sends code 5. A cancelled result from a started
 * activity finishes this one and stops the next resume from building a WebView.
 */
package com.crittercism;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.crittercism.app.Crittercism;

import crittercism.android.p;
import crittercism.android.z;

public class NewFeedbackSpringboardActivity extends Activity {
	
	private static final String baseUrl = z.a();
	private static final String springboardUrl = baseUrl + "/mobile/springboard/";
	/**
	 * Static, so it survives across instances. onResume reads it to choose which close message to
	 * send.
	 */
	static int dialogState = 0;
	
	/**
	 * Set in onStart and cleared in onStop. The dialog builders use it as their context, so it
	 * must be non-null when a dialog is first created.
	 */
	static NewFeedbackSpringboardActivity activeInstance = null;	
	
	String appId = null;
	private String prefsName = "com.crittercism.prefs.springboard";
	WebView webView = null;
	Exception loadException = null;
	/**
	 * Raised by a cancelled activity result and read by onResume, which then drops the WebView
	 * instead of rebuilding it.
	 */
	private boolean resultReceived = false;
	ProgressDialog progressDialog = null;
	// Handler for showing and hiding the alert dialogs.
	Handler messageHandler = new SpringboardHandler(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 0 is Activity.RESULT_CANCELED. Any other result leaves this activity open and the
		// flag unchanged.
		if(resultCode == 0) {
			resultReceived = true;
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder dialogBuilder;
		
		// Each id gets its own message and listener, and any unknown id falls through to return
		// null.
		switch (id) {
		case 1:
			// Build a dialog regarding no internet access.
			dialogBuilder = new AlertDialog.Builder(activeInstance);
			dialogBuilder.setMessage("Failed to load Forum page.  Please make sure you are connected to the Internet, and try again later.");
			dialogBuilder.setNeutralButton("Back to App", new NoInternetDialogClickListener(this));
			return dialogBuilder.create();
		case 7:
			// Build a dialog regarding connection timeout.
			dialogBuilder = new AlertDialog.Builder(activeInstance);
			dialogBuilder.setMessage("Connection timed out!  Please try again later.");
			dialogBuilder.setNeutralButton("Back to App", new TimeoutDialogClickListener(this));
			return dialogBuilder.create();
		case 4:
			// Build a dialog regarding a loading error.
			dialogBuilder = new AlertDialog.Builder(activeInstance);
			dialogBuilder.setMessage("An error occurred while loading the Forum Springboard page.");
			dialogBuilder.setNeutralButton("Back to App", new ErrorDialogClickListener(this));
			return dialogBuilder.create();
		case 10:
			dialogBuilder = new AlertDialog.Builder(activeInstance);
			dialogBuilder.setMessage("Oops!  This feature is not available for this app.  Feel free to share your thoughts in the app store!");
			dialogBuilder.setNeutralButton("OK", new IntentFilterErrorClickListener(this));
			return dialogBuilder.create();
		case 13:
			dialogBuilder = new AlertDialog.Builder(activeInstance);
			dialogBuilder.setMessage("Oops!  There was an error loading this feature!");
			dialogBuilder.setNeutralButton("OK", new OtherErrorClickListener(this));
			return dialogBuilder.create();
		default:
			break;
		}
		return null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history first. Only when no earlier page exists does the
		// key reach the default handling.
		if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
            return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		// onActivityResult runs before onResume, so the flag has done its job by the next pause
		// and is cleared here.
		if(resultReceived) {
			resultReceived = false;
		}
		if(progressDialog != null) {
			if(progressDialog.isShowing()) {
				progressDialog.hide();
			}
			progressDialog.dismiss();
		}
		if(webView != null) {
			// Stops any load in progress, so it does not keep running while the activity is
			// paused.
			webView.stopLoading();
		}
		
		try {
			SharedPreferences feedbackPrefs = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if(feedbackPrefs != null) {
				Editor feedbackPrefsEditor = feedbackPrefs.edit();
				if(feedbackPrefsEditor != null) {
					// Written under the same key onResume reads, so the id persists across
					// resumes; a null appId is stored as null.
					feedbackPrefsEditor.putString((prefsName + "_appId"), appId);
					feedbackPrefsEditor.commit();
				}
			}
		}
		catch(Exception e) {
			e.toString();
		}
		
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch (id) {
		case 0:
			String noAlertString = "HASH = " + this.hashCode() + ":  onPrepareDialog() called: NO_ALERT_DIALOG";
			noAlertString.toString();
			break;
		case 10:
			String intentFilterErrorString = "HASH = " + this.hashCode() + ":  onPrepareDialog() called: INTENT_FILTER_ERROR_ALERT_DIALOG";
			intentFilterErrorString.toString();
			break;
		case 7:
			String connectionTimeoutString = "HASH = " + this.hashCode() + ":  onPrepareDialog() called: CONNECTION_TIMEOUT_ALERT_DIALOG";
			connectionTimeoutString.toString();
			break;
		case 4:
			String errorWtfString = "HASH = " + this.hashCode() + ":  onPrepareDialog() called: ERROR_WTF_ALERT_DIALOG";
			errorWtfString.toString();
			break;
		case 1:
			String noInternetString = "HASH = " + this.hashCode() + ":  onPrepareDialog() called: NO_INTERNET_ALERT_DIALOG";
			noInternetString.toString();
			break;
		case 13:
			String otherErrorString = "HASH = " + this.hashCode() + ":  onPrepareDialog() called: OTHER_ERROR_ALERT_DIALOG";
			otherErrorString.toString();
			break;
		default:
			String nonesuchString = "HASH = " + this.hashCode() + ":  onPrepareDialog() called: id = " + id;
			nonesuchString.toString();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Releases any alert dialog that is showing when the activity resumes.
		try {
			// Each recorded alert maps to its close code, the dialog id plus two: for example,
			// state 7 sends 9 and state 1 sends 3. State 0 sends nothing.
			switch (dialogState) {
			case 13:
				messageHandler.sendEmptyMessage(15);
				break;
			case 7:
				messageHandler.sendEmptyMessage(9);
				break;
			case 4:
				messageHandler.sendEmptyMessage(6);
				break;
			case 10:
				messageHandler.sendEmptyMessage(12);
				break;
			case 1:
				messageHandler.sendEmptyMessage(3);
				break;
			case 0:
			default:
				break;
			}
		}
		catch(Exception e) {}
		
		// After a cancelled result the activity has already called finish, so no new WebView is
		// created.
		if(resultReceived) {
			webView = null;
		}
		else {
			// Begin initializing the WebView by adding one.
			if(webView != null) {
				// Any previous WebView is destroyed before the replacement, so each resume loads
				// the page from scratch.
				webView.destroy();
			}
			webView = new WebView(this);
			// Try to load appId from SharedPreferences.
			try {
				SharedPreferences feedbackPrefs = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
				if(feedbackPrefs != null) {
					// With no stored id, the default comes from Crittercism.a().g().
					appId = feedbackPrefs.getString((prefsName + "_appId"), Crittercism.a().g());
				}
			}
			catch(Exception e) {
				appId = null;
				loadException = e;
			}
			// appId is null when reading preferences throws, which also keeps the exception in
			// loadException, or when the default itself is null.
			if(appId != null) {
				webView.setWebViewClient(new SpringboardWebViewClient( this ));
						
				// Enable Javascript.
				webView.getSettings().setJavaScriptEnabled(true);
				
				// The URL is springboardUrl + appId + "?platform=android", so an id of "abc" loads
				// baseUrl + "/mobile/springboard/abc?platform=android".
				// Load the specified URL.
				webView.loadUrl((springboardUrl + appId + "?platform=android"));
				// The WebView becomes the content view only after the load starts. The progress
				// dialog opens last and is closed by the client or by onPause.
				setContentView(webView);
				
				progressDialog = ProgressDialog.show(this, "", p.a(29), true);
			}
			else {
				// Without an id no page is loaded; the task runs on a new thread and message 5
				// goes to the handler.
				new Thread(new SubmitSpringboardFeedbackTask(this)).start();
				messageHandler.sendEmptyMessage(5);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// activeInstance points at this activity only between onStart and onStop.
		activeInstance = this;
	}

	@Override
	protected void onStop() {
		activeInstance = null;
		super.onStop();
	}
}
