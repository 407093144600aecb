/*
 * Fetches one city unit in the background, either for a given CityDetailUnit or for
 * ContributorManager's pending coordinates, and reports the outcome by broadcast.
 * ContributorManager.busy is raised for the request and lowered again in finally. If no
 * RuntimeException is caught, the city info broadcast goes out. If one is caught, it is logged and
 * the error broadcast goes out instead. The feedback then goes to ServerTask for delivery, and it
 * is null after a failure because r is only assigned when getCityUnit returns.
 */
package com.melrolio.kingdom.task;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.battle.CityDetailUnit;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.DataFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.log.KingdomLog;

public class LoadCityInfoTask extends ServerTask {

	public LoadCityInfoTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected DataFeedback loadCityInfo(CityDetailUnit... params) {
		DataFeedback r = null;
		// a failed request sends the error broadcast instead of the city info one
		boolean failed = false;
		try {		
			ContributorManager.busy = true;
			// With no unit given, the pending coordinates are used, and when several units are
			// given only params[0] is read.
			if (params.length>0) {
				r = ContributorManager.getCityUnit(params[0]);
			}else{
				r = ContributorManager.getCityUnit(ContributorManager.pendingX, ContributorManager.pendingY);
			}
		} catch (RuntimeException e) {
			KingdomLog.error("catch exception:" + e);
			failed = true;
		}finally {
			ContributorManager.busy = false;
			if (!failed) {
				Intent it = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_CITY_INFO");
				Kingdom.instance.getApplicationContext().sendBroadcast(it);
			}
		}
		if (failed) {
			Intent it = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO");
			if (r != null && !r.errorMsg.equals("")) {
				it.putExtra("ON_ERROR", r.errorMsg);
			}
			Kingdom.instance.getApplicationContext().sendBroadcast(it);
		}
		return r;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return loadCityInfo((CityDetailUnit[])params);
	}
}
