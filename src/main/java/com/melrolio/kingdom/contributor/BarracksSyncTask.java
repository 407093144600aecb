/*
 * Runs a version fetch off the UI thread and then, back on the UI thread, records the sync for its
 * DatabaseType. The background step returns the feedback from ContributorSync.fetchVersions.
 * onPostExecute hands it to applySyncResult, which stores the current city id under the preference
 * key for syncType, refreshes the screen when the context is a KingdomActivty, and posts message
 * 81 to the handler. applySyncResult does not read the fetched feedback itself.
 */
package com.melrolio.kingdom.contributor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.log.KingdomLog;

/**
 * This is a raw AsyncTask, so doInBackground and onPostExecute work with Object, and the typed
 * helpers below do the real work.
 */
class BarracksSyncTask extends AsyncTask {
    private Context context = null;

    private Handler handler = null;

    DatabaseType syncType = null;

    public BarracksSyncTask(Context context, DatabaseType type, Handler handler) {
        this.context = context;
        this.syncType = type;
        this.handler = handler;
    }

    protected BaseFeedback syncInBackground(Void... params) {
        return ContributorSync.fetchVersions();
    }

    protected void applySyncResult(BaseFeedback result) {
        KingdomLog.info("finish sync");

        // Without a type there is no preference key, so the refresh and the handler message are
        // skipped as well.
        if (null == syncType) {
            return;
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(ContributorSync.settingVersionKey(syncType), ContributorManager.getCityId());
        // commit writes synchronously on the UI thread, and its boolean result is ignored.
        editor.commit();

        if (context instanceof KingdomActivty) {
            KingdomActivty kingdomActivity = (KingdomActivty) context;
            kingdomActivity.getRefresher().refresh();
        }

        if (null != handler) {
            handler.sendEmptyMessage(81);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return syncInBackground();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because doInBackground returns only what syncInBackground gives, a
        // BaseFeedback or null.
        applySyncResult((BaseFeedback) result);
    }
}
