/*
 * Base fragment activity that tracks whether it is running, shows dialogs only while it is, and
 * listens for app-wide broadcasts while started. The status becomes RUN in onCreate, onStart,
 * onResume and onActivityResult, and STOP in onPause, onStop, onDestroy and finish. Receivers for
 * the four load and error broadcasts are registered in onStart and removed in onStop, while the
 * quit receiver is removed only in onDestroy. Shown dialogs and scheduled tasks are kept in lists
 * so onDestroy can dismiss and cancel them.
 */
package com.melrolio.kingdom.views;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.dialog.DialogFactory;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;

public abstract class KingdomFragmentActivty extends FragmentActivity implements
        ActivityStatusProvider, ProgressBarProvider, DialogButtonBinder {

    private final static long[] vibratePattern = {200};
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
    protected final BroadcastReceiver kingdomInfoReceiver = new FragmentResumeReceiver(
            this);
    protected final BroadcastReceiver cityInfoReceiver = new FragmentPauseReceiver(
            this);
    /**
     * Task queue load broadcast receiver
     */
    protected final BroadcastReceiver taskQueueReceiver = new TaskQueueReceiver(
            this);
    /**
     * error broadcast receiver
     */
    protected final BroadcastReceiver errorInfoReceiver = new ErrorInfoReceiver(
            this);
    protected final BroadcastReceiver quitReceiver = new FragmentActivityQuitReceiver(this);
    /**
     * Created on first use by getProgressBar and released in onDestroy.
     */
    private ProgressBarDialog progressController = null;
    private Context activityContext = null;
    /**
     * Starts as STOP, and showDialog checks it, so a dialog requested before onCreate is dropped.
     */
    private ActivityStatus status = ActivityStatus.STOP;
    private ArrayList<CancellableTask> scheduledTasks = new ArrayList<CancellableTask>();
    private ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

    /**
     * Dismisses the progress bar and shows the ON_ERROR extra, or the network error string when
     * that extra is null or empty.
     */
    protected void handleError(Intent intent) {
        KingdomLog.info("On error ");
        getProgressBar().dismiss();
        String errorMessage = intent.getStringExtra("ON_ERROR");
        // 错误处理
        if (errorMessage != null && !errorMessage.equals("")) {
            showError(errorMessage);
        } else {
            showError(getString(R.string.network_error));
        }

    }

    /**
     * When the close-top extra is true, the activity finishes only if its status is not STOP, so a
     * paused or stopped activity stays open. When the extra is missing or false, it always
     * finishes.
     */
    protected void handleClose(Intent intent) {

        if (intent
                .getBooleanExtra(
                        "com.melrolio.kingdom.intent.action.INTENT_FLAGS_CLOSE_TOP_ACTIVITY",
                        false)) {
            if (this.status == ActivityStatus.STOP) {
                // do nothing
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * All three load callbacks lead to onReload, an empty hook that subclasses override to refresh
     * their views.
     */
    protected void onKingdomInfoLoaded() {
        onReload();
    }

    protected void onCityInfoLoaded() {
        onReload();
    }

    protected void onTaskQueueLoaded() {
        onReload();
    }

    public void showDialog(Context context, String text,
                           View.OnClickListener onClickListener) {

        // Nothing is shown while the status is STOP. Only a dialog that showed without an
        // exception joins the list dismissed in onDestroy; a dialog that failed is dismissed if it
        // is partly showing.
        if (this.getStatus() == ActivityStatus.RUN) {
            Dialog dialog = DialogFactory.createDialog(context, text,
                    onClickListener);
            try {
                dialog.show();
                this.dialogs.add(dialog);
            } catch (Exception e) {
                if (dialog.isShowing())
                    dialog.dismiss();
                KingdomLog.error("Could not show the dialogs.");
                e.printStackTrace();
            }
        }
    }

    public final void showProgress(Context context, String text, boolean cancel) {
    }

    /**
     * Dismiss the progress bar if there is no contributor alive.
     */
    protected void dismissProgressIfIdle() {
        KingdomLog.info("KingdomUtil.isLoadingKingdomInfo:"
                + ContributorManager.ready + ",KingdomUtil.isLoadingCityInfo:"
                + ContributorManager.busy + ",KingdomUtil.isLoadingTaskInfo:"
                + ContributorManager.refreshing);
        // The bar is dismissed only when all three ContributorManager flags are false; if any one
        // is still true, the bar stays up.
        if (!(ContributorManager.ready || ContributorManager.busy
                || ContributorManager.refreshing)) {
            KingdomLog.info("dismis the progress bar.");
            getProgressBar().dismiss();
        }
    }

    public void setStatus(ActivityStatus s) {
        status = s;
    }

    public void showError(String err) {
        // Uses the context saved in onCreate and passes no listener.
        showDialog(this.activityContext, err, null);
    }

    @Override
    public void addButton(String name, View.OnClickListener listener) {
        showDialog(this.activityContext, name, listener);
    }

    @Override
    public void finish() {
        // The status is set after super.finish, so any dialog requested from then on is skipped.
        super.finish();
        this.setStatus(ActivityStatus.STOP);
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Android delivers results before onResume, while the status may still be STOP from
        // onPause; setting RUN here lets dialogs raised while handling the result appear.
        this.setStatus(ActivityStatus.RUN);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setStatus(ActivityStatus.RUN);
        activityContext = this;
    }

    @Override
    protected void onDestroy() {
        setStatus(ActivityStatus.STOP);
        // quitReceiver is registered in onStart but not removed in onStop, so it is removed here.
        // The catch handles the IllegalArgumentException that Android throws when the receiver is
        // not registered.
        try {
            unregisterReceiver(quitReceiver);
        } catch (IllegalArgumentException e) {
            KingdomLog.error("Could not unregister the receiver");
        }
        super.onDestroy();
        // Pending tasks are cancelled and tracked dialogs dismissed after super.onDestroy. The
        // progress dialog is dismissed if it is showing and then dropped, so it is not reused.
        this.cancelTasks();
        this.dismissDialogs();
        if (this.progressController != null && this.progressController.isShowing())
            this.progressController.dismiss();
        this.progressController = null;
    }

    @Override
    protected void onPause() {
        setStatus(ActivityStatus.STOP);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatus(ActivityStatus.RUN);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.registerReceiver(kingdomInfoReceiver, loadKingdomInfoFilter);
        this.registerReceiver(cityInfoReceiver, loadCityInfoFilter);
        this.registerReceiver(taskQueueReceiver, loadTaskQueueFilter);
        this.registerReceiver(errorInfoReceiver, loadErrorFilter);
        this.registerReceiver(quitReceiver, quitFilter);
        this.setStatus(ActivityStatus.RUN);
        // Shows the progress bar again on start if any ContributorManager flag is still set,
        // matching the check in dismissProgressIfIdle.
        if (ContributorManager.ready || ContributorManager.busy ||
                ContributorManager.refreshing)
            this.getProgressBar().show();
        // Opens a Flurry analytics session on each start; onStop ends it.
        com.flurry.android.FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        setStatus(ActivityStatus.STOP);
        super.onStop();
        this.unregisterReceiver(kingdomInfoReceiver);
        this.unregisterReceiver(cityInfoReceiver);
        this.unregisterReceiver(taskQueueReceiver);
        this.unregisterReceiver(errorInfoReceiver);
        com.flurry.android.FlurryAgent.onEndSession(this);
    }

    protected void onReload() {

    }

    public final void dismissDialogs() {
        //		 Dismiss all of dialogs
        for (Dialog dialog : this.dialogs) {
            dialog.dismiss();
        }
        // Calling removeAll with the list itself empties it after the loop, so the list is not
        // changed while it is being iterated.
        dialogs.removeAll(dialogs);
    }

    @Override
    public final ProgressBarDialog getProgressBar() {
        // Built on first use with the context saved in onCreate and this activity, then reused
        // until onDestroy clears it.
        if (progressController == null) {
            progressController = new ProgressBarDialog(this.activityContext, this);
        }
        return progressController;
    }

    @Override
    public ActivityStatus getStatus() {
        KingdomLog.info("current status:" + this.status);
        return status;
    }

    public final void cancelTasks() {
        // Cancel all scheduled tasks
        for (CancellableTask task : this.scheduledTasks) {
            task.cancel();
        }
        scheduledTasks.removeAll(scheduledTasks);
    }

}
