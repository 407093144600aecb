package com.melrolio.kingdom.task;

import android.os.AsyncTask;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.battle.CityDetailUnit;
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
	 * The raw execute(Object...) packs the arguments into an Object[], which the subclasses'
	 * (Integer[]), (String[]), (Long[]), (CityDetailUnit[]) and (Void[]) casts reject. These
	 * overloads are picked instead and hand on an array of the arguments' own type; execute()
	 * hands on null, which every such cast accepts. Typed arrays and mixed arguments still go
	 * through execute(Object...).
	 */
	public final AsyncTask execute() {
		return super.execute((Object[]) null);
	}

	public final AsyncTask execute(Integer... params) {
		return super.execute((Object[]) params);
	}

	public final AsyncTask execute(Long... params) {
		return super.execute((Object[]) params);
	}

	public final AsyncTask execute(String... params) {
		return super.execute((Object[]) params);
	}

	public final AsyncTask execute(CityDetailUnit... params) {
		return super.execute((Object[]) params);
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
