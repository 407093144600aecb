package com.melrolio.kingdom.contributor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.data.Barrack;
import com.melrolio.kingdom.data.DataProvider;

/**
 * Clears the Barrack table in the background and fetches settings. Then, on the UI thread, it
 * stores the city id, refreshes the activity and notifies the handler.
 */
class TreasuresSyncTask extends AsyncTask {

    private Context context = null;

    DatabaseType syncType = null;

    private Handler handler = null;

    public TreasuresSyncTask(Context context, DatabaseType type, Handler handler) {
        this.context = context;
        this.syncType = type;
        this.handler = handler;
    }

    protected BaseFeedback syncInBackground(Void... params) {
        //Delete old data
        DataProvider dataProvider = DataProvider.getInstance();
        // The empty selection deletes every Barrack row before the fetch refills them.
        dataProvider.delete(Barrack.CONTENT_URI, "", null);

        return ContributorSync.fetchSettings();
    }

    protected void applySyncResult(BaseFeedback feedback) {
        // A null syncType skips the preference write, refresh and message. The feedback is never
        // examined, so these run whatever the fetch returned.
        if (null == syncType) {
            return;
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The value stored under the version key is the city id.
        editor.putInt(ContributorSync.settingVersionKey(syncType), ContributorManager.getCityId());
        editor.commit();

        if (context instanceof KingdomActivty) {
            KingdomActivty kingdomActivity = (KingdomActivty) context;
            kingdomActivity.getRefresher().refresh();
        }

        if (null != handler) {
            Message message = new Message();
            message.what = 81;
            handler.sendMessage(message);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return syncInBackground();
    }

    @Override
    protected void onPostExecute(Object result) {
        applySyncResult((BaseFeedback) result);
    }
}
