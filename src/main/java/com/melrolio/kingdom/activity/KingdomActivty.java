package com.melrolio.kingdom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.dialog.DialogFactory;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.ActivityStatusProvider;
import com.melrolio.kingdom.views.CountDownFinishListener;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarDialog;
import com.melrolio.kingdom.views.ProgressBarProvider;
import com.melrolio.kingdom.views.dialogs.MessageDialog;

import java.util.ArrayList;

/**
 * Base of the game's screens. Like KingdomFragmentActivty it tracks a RUN/STOP status, listens
 * for the load, error and quit broadcasts, and owns the dialogs, countdowns and progress dialog it
 * opens.
 */
public abstract class KingdomActivty extends Activity implements
        ActivityStatusProvider, ProgressBarProvider, DialogButtonBinder {

    private static final IntentFilter loadKingdomInfoFilter = new IntentFilter(
            "com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_KINGDOM_INFO");
    private static final IntentFilter loadCityInfoFilter = new IntentFilter(
            "com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_CITY_INFO");
    private static final IntentFilter loadTaskQueueFilter = new IntentFilter(
            "com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_TASK_QUEUE_INFO");
    private static final IntentFilter loadErrorFilter = new IntentFilter(
            "com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO");
    private static final IntentFilter quitFilter = new IntentFilter(
            "com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT");
    protected final BroadcastReceiver kingdomInfoReceiver = new ActivityRefreshReceiver(this);
    protected final BroadcastReceiver cityInfoReceiver = new ReloadReceiver(this);
    protected final BroadcastReceiver taskQueueReceiver = new GotIntentReceiver(this);
    protected final BroadcastReceiver errorInfoReceiver = new ErrorReceiver(this);
    protected final BroadcastReceiver quitReceiver = new QuitReceiver(this);
    private ProgressBarDialog progressController = null;
    private ActivityStatus status = ActivityStatus.STOP;
    private final ArrayList<CountDownTextTimer> timers = new ArrayList<CountDownTextTimer>();
    private final ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatus(ActivityStatus.RUN);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(kingdomInfoReceiver, loadKingdomInfoFilter);
        registerReceiver(cityInfoReceiver, loadCityInfoFilter);
        registerReceiver(taskQueueReceiver, loadTaskQueueFilter);
        registerReceiver(errorInfoReceiver, loadErrorFilter);
        registerReceiver(quitReceiver, quitFilter);
        setStatus(ActivityStatus.RUN);
        if (ContributorManager.ready || ContributorManager.busy || ContributorManager.refreshing)
            getProgressBar().show();
        com.flurry.android.FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatus(ActivityStatus.RUN);
    }

    @Override
    protected void onPause() {
        setStatus(ActivityStatus.STOP);
        super.onPause();
    }

    @Override
    protected void onStop() {
        setStatus(ActivityStatus.STOP);
        super.onStop();
        unregisterReceiver(kingdomInfoReceiver);
        unregisterReceiver(cityInfoReceiver);
        unregisterReceiver(taskQueueReceiver);
        unregisterReceiver(errorInfoReceiver);
        com.flurry.android.FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onDestroy() {
        setStatus(ActivityStatus.STOP);
        try {
            // quitReceiver stays registered across onStop and is only removed here.
            unregisterReceiver(quitReceiver);
        } catch (IllegalArgumentException e) {
            KingdomLog.error("Could not unregister the receiver");
        }
        super.onDestroy();
        cancelCountDowns();
        for (Dialog dialog : dialogs) {
            dialog.dismiss();
        }
        dialogs.clear();
        if (progressController != null)
            progressController.dismiss();
        progressController = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are delivered before onResume, so status is set back to RUN here.
        setStatus(ActivityStatus.RUN);
    }

    @Override
    public void finish() {
        super.finish();
        setStatus(ActivityStatus.STOP);
    }

    // ---- status ----

    @Override
    public ActivityStatus getStatus() {
        return status;
    }

    public ActivityStatus getState() {
        return getStatus();
    }

    public void setStatus(ActivityStatus s) {
        status = s;
    }

    // ---- progress dialog ----

    @Override
    public final ProgressBarDialog getProgressBar() {
        if (progressController == null) {
            progressController = new ProgressBarDialog(this, this);
        }
        return progressController;
    }

    public final ProgressBarDialog getLoadingDialog() {
        return getProgressBar();
    }

    public final ProgressBarDialog getLoadingIndicator() {
        return getProgressBar();
    }

    public final ProgressBarDialog getProgressDialog() {
        return getProgressBar();
    }

    public final ProgressBarDialog getRunningTip() {
        return getProgressBar();
    }

    public final ProgressBarDialog getProgressIndicator() {
        return getProgressBar();
    }

    public final ProgressBarDialog getProgressView() {
        return getProgressBar();
    }

    public final ProgressBarDialog getLoadingView() {
        return getProgressBar();
    }

    public final ProgressBarDialog showProgress() {
        return getProgressBar();
    }

    public void showProgress(Context context, String text, boolean cancel) {
    }

    public void dismissProgress() {
        getProgressBar().dismiss();
    }

    // ---- dialogs: shown only while RUN, tracked so that teardown dismisses them ----

    private void track(Dialog dialog) {
        if (getStatus() == ActivityStatus.RUN) {
            try {
                dialog.show();
                dialogs.add(dialog);
            } catch (Exception e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                KingdomLog.error("Could not show the dialogs.");
            }
        }
    }

    public void showDialog(Context context, String text, View.OnClickListener listener) {
        if (getStatus() == ActivityStatus.RUN)
            track(DialogFactory.createDialog(context, text, listener));
    }

    public void showDialog(Context context, String text, Intent intent,
            View.OnClickListener listener) {
        if (getStatus() == ActivityStatus.RUN)
            track(DialogFactory.createDialog(context, text, null, intent, listener));
    }

    @Override
    public void addButton(String text, View.OnClickListener listener) {
        showDialog(this, text, listener);
    }

    public void showError(String text) {
        showDialog(this, text, null);
    }

    public void showError(String text, View.OnClickListener listener) {
        showDialog(this, text, listener);
    }

    public void showAlert(String text) {
        showDialog(this, text, null);
    }

    public void showAlert(String text, View.OnClickListener listener) {
        showDialog(this, text, listener);
    }

    public void showMessage(String text) {
        showDialog(this, text, null);
    }

    public void showMessage(String text, View.OnClickListener listener) {
        showDialog(this, text, listener);
    }

    public void showNotice(String text) {
        showDialog(this, text, null);
    }

    public void showNotice(String text, View.OnClickListener listener) {
        showDialog(this, text, listener);
    }

    public void showResultDialog(String text, View.OnClickListener listener) {
        showDialog(this, text, listener);
    }

    public void showErrorDialog(String text, View.OnClickListener listener) {
        showDialog(this, text, listener);
    }

    public void showAlertWithAction(String text, View.OnClickListener listener) {
        showDialog(this, text, listener);
    }

    public void showMessageDialog(String text, View.OnClickListener listener) {
        showDialog(this, text, listener);
    }

    public void showMessageDialog(Context context, String text, View.OnClickListener listener) {
        showDialog(context, text, listener);
    }

    public void showMessageDialog(String text, String caption, View.OnClickListener listener) {
        if (getStatus() == ActivityStatus.RUN)
            track(new MessageDialog(this, text, caption, listener));
    }

    /** Two buttons: the caller's action (OK) and close. */
    public void showConfirm(String text, View.OnClickListener listener) {
        showMessageDialog(text, null, listener);
    }

    public void showConfirmDialog(String text, View.OnClickListener listener) {
        showMessageDialog(text, null, listener);
    }

    // ---- countdowns ----

    /**
     * In mode 0, endTime is an end time on ContributorManager's elapsed clock; other modes count up
     * from baseTime and never finish.
     */
    public CountDownTextTimer createCountDown(CountDownFinishListener listener, int id,
            TextView textView, long endTime, String format, int mode, long baseTime) {
        long delay = mode == 0 ? endTime - ContributorManager.getElapsedTime() : Long.MAX_VALUE;
        CountDownTextTimer timer = new CountDownTextTimer(this, listener, id, textView, delay,
                format, mode, baseTime);
        timers.add(timer);
        return timer;
    }

    public CountDownTextTimer createCountDown(CountDownFinishListener listener, int id,
            TextView textView, long endTime, String format) {
        return createCountDown(listener, id, textView, endTime, format, 0, 0);
    }

    public CountDownTextTimer createCountDown(CountDownFinishListener listener, int id,
            TextView textView, long endTime) {
        return createCountDown(listener, id, textView, endTime, null, 0, 0);
    }

    public CountDownTextTimer createSimpleCountDown(CountDownFinishListener listener, int id,
            TextView textView, long endTime) {
        return createCountDown(listener, id, textView, endTime, null, 0, 0);
    }

    public CountDownTextTimer countDown(CountDownFinishListener listener, int id,
            TextView textView, long endTime) {
        return createCountDown(listener, id, textView, endTime, null, 0, 0);
    }

    public CountDownTextTimer countDown(CountDownFinishListener listener, int id,
            TextView textView, long endTime, String format) {
        return createCountDown(listener, id, textView, endTime, format, 0, 0);
    }

    public CountDownTextTimer createTimer(CountDownFinishListener listener, int id,
            TextView textView, long endTime, String format) {
        return createCountDown(listener, id, textView, endTime, format, 0, 0);
    }

    public void cancelCountDowns() {
        for (CountDownTextTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    public void stopCountDowns() {
        cancelCountDowns();
    }

    public void stopUpdates() {
        cancelCountDowns();
    }

    public void clearCountdowns() {
        cancelCountDowns();
    }

    // ---- broadcast hooks ----

    /** Dismisses the progress dialog when no load is running. */
    protected void updateDisplay() {
        if (!(ContributorManager.ready || ContributorManager.busy
                || ContributorManager.refreshing)) {
            getProgressBar().dismiss();
        }
    }

    protected void refreshData() {
        onKingdomLoaded();
    }

    protected void reloadData() {
        onCityLoaded();
    }

    protected void onGotIntent() {
        onTaskQueueLoaded();
    }

    protected void onKingdomLoaded() {
        refresh();
    }

    protected void onCityLoaded() {
        refresh();
    }

    protected void onTaskQueueLoaded() {
        refresh();
    }

    protected void refresh() {
        updateViews();
    }

    protected void updateViews() {
    }

    protected void bindListeners() {
    }

    protected void refreshInfo() {
    }

    /** A null or empty ON_ERROR extra falls back to the network error text. */
    protected void onError(Intent intent) {
        getProgressBar().dismiss();
        String errorMessage = intent.getStringExtra("ON_ERROR");
        if (errorMessage != null && !errorMessage.equals("")) {
            showError(errorMessage);
        } else {
            showError(getString(R.string.network_error));
        }
    }

    /**
     * With the close-top flag only a running screen finishes; without it the screen always
     * finishes.
     */
    protected void onQuit(Intent intent) {
        if (!intent.getBooleanExtra(
                "com.melrolio.kingdom.intent.action.INTENT_FLAGS_CLOSE_TOP_ACTIVITY", false)
                || status != ActivityStatus.STOP) {
            finish();
        }
    }

    /** What the database sync tasks refresh once their data is in. */
    public Refresher getRefresher() {
        return new Refresher();
    }

    public class Refresher {
        public void refresh() {
            KingdomActivty.this.refresh();
        }
    }
}
