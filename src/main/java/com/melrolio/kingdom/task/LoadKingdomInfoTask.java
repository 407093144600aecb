/*
 * Fetches ContributorManager.getInfo() in the background and reports the outcome both by broadcast
 * and through the returned feedback. ContributorManager.ready is set to true for the call and
 * reset to false in finally. If no Exception is caught, the kingdom info broadcast goes out. If
 * one is caught, it is logged and the error broadcast goes out instead. The feedback then goes to
 * ServerTask for delivery, and it is null after a failure because df is only assigned when getInfo
 * returns.
 */
package com.melrolio.kingdom.task;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.TimedFeedback;
import com.melrolio.kingdom.log.KingdomLog;

public class LoadKingdomInfoTask extends ServerTask {

	public LoadKingdomInfoTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected TimedFeedback loadKingdomInfo(Void... unused) {

		TimedFeedback df = null;
		// a failed request sends the error broadcast instead of the kingdom info one
		boolean failed = false;
		try {
			ContributorManager.ready = true;
			df = ContributorManager.getInfo();

		} catch(Exception e) {
			KingdomLog.error("catch exception:" + e);
			failed = true;
		}finally {
			ContributorManager.ready = false;
			if (!failed) {
				Intent it = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_KINGDOM_INFO");
				Kingdom.instance.getApplicationContext().sendBroadcast(it);
			}
		}
		if (failed) {
			Intent it = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO");
			if (df != null && !df.errorMsg.equals("")) {
				it.putExtra("ON_ERROR", df.errorMsg);
			}
			Kingdom.instance.getApplicationContext().sendBroadcast(it);
		}
		return df;

	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadKingdomInfo((Void[]) params);
	}
}
