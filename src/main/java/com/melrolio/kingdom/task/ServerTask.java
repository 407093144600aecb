package com.melrolio.kingdom.task;

import android.os.AsyncTask;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public abstract class ServerTask extends
		AsyncTask {

	private FeedbackHandler callback;

	private int requestCode;

	public ServerTask(FeedbackHandler callback, int requestCode) {
		this.callback = callback;
		this.requestCode = requestCode;
	}

	/**
	 * Every subclass result must be a BaseFeedback or null, or this cast throws
	 * ClassCastException.
	 */
	@Override
	protected void onPostExecute(Object result) {
		deliverResult((BaseFeedback) result);
	}

	protected void deliverResult(BaseFeedback result) {
		// A confirm of 2001 skips the callback. shown allows one logout dialog until the listener
		// resets it.
		if (result != null && result.confirm==2001) {
			if (!LogoutDialog.shown) {
				LogoutDialog.shown = true;
				LogoutDialog dialog = new LogoutDialog(Kingdom.instance, result.errorMsg, new ReturnToWelcomeListener(this));
			  dialog.show();	
			}
		}
		else {
			if (callback != null) {
			  callback.sendResult(result, requestCode);
			}
		}
	}
}
