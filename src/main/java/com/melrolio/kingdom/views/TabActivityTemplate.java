/*
 * Fragment activity base that tracks whether it is running, shows dialogs only while it runs and
 * cleans up on destroy. Lifecycle callbacks set the status: RUN on create and resume, STOP on
 * pause, stop and destroy. Shown dialogs and pending count-down timers are kept in lists that
 * onDestroy cancels, dismisses and empties.
 */
package com.melrolio.kingdom.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.melrolio.kingdom.dialog.DialogFactory;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;

public abstract class TabActivityTemplate extends FragmentActivity implements ActivityStatusProvider, ProgressBarProvider, DialogButtonBinder {

    /**
     * Dismisses every recorded dialog, then empties the list; removeAll with the list itself
     * clears it.
     */
    public final void dismissDialogs() {
        for (Dialog dialog : (ArrayList<Dialog>) dialogs) {
            dialog.dismiss();
        }
        dialogs.removeAll(dialogs);
    }

    /**
     * While the status is not RUN, the dialog is neither created nor recorded.
     */
    public void showDialog(Context c, String s, android.view.View.OnClickListener clickListener) {
        if (getStatus() == ActivityStatus.RUN) {
            Dialog dialog = DialogFactory.createDialog(c, s, clickListener);
            dialogs.add(dialog);
            dialog.show();
        }
    }

    public void setStatus(ActivityStatus s) {
        KingdomLog.info("set status:" + s);
        status = s;
    }

    @Override
    public void addButton(String label, View.OnClickListener onClickListener) {
        this.showDialog(this, label, onClickListener);
    }
    
    private ProgressBarDialog helper = null;
    private ActivityStatus status = ActivityStatus.STOP;

    /**
     * Cancels each pending timer, then empties the list.
     */
    public final void cancelTasks() {
        for (TextCountDownTimer pendingTask : (ArrayList<TextCountDownTimer>) pendingTasks) {
            pendingTask.cancel();
        }
        pendingTasks.removeAll(pendingTasks);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatus(ActivityStatus.RUN);
    }

    @Override
    protected void onDestroy() {
        // Status goes to STOP before cleanup, so showDialog creates no new dialog during it.
        super.onDestroy();
        setStatus(ActivityStatus.STOP);
        cancelTasks();
        dismissDialogs();
    }

    @Override
    protected void onPause() {
        super.onPause();
        setStatus(ActivityStatus.STOP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatus(ActivityStatus.RUN);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setStatus(ActivityStatus.STOP);
    }

    private ArrayList pendingTasks = new ArrayList();
    private ArrayList dialogs = new ArrayList();

    /**
     * Created on the first call and reused after that.
     */
    @Override
    public final ProgressBarDialog getProgressBar() {
        if (helper == null)
            helper = new ProgressBarDialog(this, this);
        return helper;
    }

	@Override
	public ActivityStatus getStatus() {
	    // Logs each read of the status.
	    KingdomLog.info("current status:" + status);
		return status;
	}
}
