/*
 * Fetches ContributorManager.getUpgrade() in the background, with ContributorManager.refreshing
 * held true during the call and cleared in finally. If no RuntimeException is caught, the task
 * queue broadcast goes out. If one is caught, it is logged and the error broadcast is sent
 * instead. In both cases the feedback goes on to ServerTask, which shows the logout dialog for
 * confirm 2001 or otherwise calls the callback. The feedback is null after a failure because r is
 * only assigned when getUpgrade returns.
 */
package com.melrolio.kingdom.task;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.log.KingdomLog;

public class LoadTaskQueueTask extends ServerTask {

	public LoadTaskQueueTask(FeedbackHandler callback, int requestCode) {
		super(callback, requestCode);
	}

	protected BaseFeedback loadTaskQueue(Void... unused) {
		BaseFeedback r = null;
		// a failed request sends the error broadcast instead of the task queue one
		boolean failed = false;
		try {
			ContributorManager.refreshing = true;
			r = ContributorManager.getUpgrade();
		} catch (RuntimeException e) {
			KingdomLog.error("catch exception:" + e);
			failed = true;
		}finally {
			ContributorManager.refreshing = false;
			if (!failed) {
				Intent it = new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_TASK_QUEUE_INFO");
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
		return loadTaskQueue((Void[]) params);
	}

}
