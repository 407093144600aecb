/*
 * Base list fragment that tracks whether it is running, owns the dialogs and timers it creates,
 * and builds one progress dialog lazily. Lifecycle callbacks set the status to RUN or STOP, and
 * showDialog, showMessageDialog and showConfirmDialog show nothing unless it is RUN. onStart
 * registers five broadcast receivers on the host activity; onStop removes four of them and
 * onDestroy removes the fifth. onDestroy and onDestroyView both cancel tracked timers, dismiss
 * tracked dialogs and drop the progress dialog, and the three change hooks funnel into the
 * overridable refresh.
 */
package com.melrolio.kingdom.views;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.dialog.DialogFactory;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class KingdomFragment extends ListFragment implements
		AbsListView.OnScrollListener, ActivityStatusProvider, ProgressBarProvider, DialogButtonBinder {
	/**
	 * Created on the first getProgressBar call and set back to null on teardown, so a later call
	 * builds a fresh one.
	 */
	private ProgressBarDialog loadingHelper = null;

	private Context context = null;
	/**
	 * onCreate, onResume and onActivityResult set RUN; onPause, onStop and onDestroy set STOP.
	 */
	private ActivityStatus status = ActivityStatus.STOP;
	/**
	 * Holds every timer made by addTimer so that cancelTimers can stop them all; removeTimer takes
	 * out one.
	 */
	private ArrayList timers = new ArrayList();
	/**
	 * A dialog is added only after its show() succeeds, so dismissDialogs only touches dialogs
	 * that were shown.
	 */
	private ArrayList dialogs = new ArrayList();

	/**
	 * Shorthand for a countdown (mode 0, offset 0) toward the absolute time given in value.
	 */
	public final TaskCountDownTimer addCountDown(
			CountDownFinishListener listener, int arg, TextView timeView,
			long value, String format) {
		return addTimer(listener, arg, timeView, value, format,
				0, 0);
	}

	public final TaskCountDownTimer addTimer(CountDownFinishListener listener,
			int arg, TextView timeView, long value, String format, int mode,
			long offset) {
		// In mode 0, value is a target on the same clock as ContributorManager.getElapsedTime, so
		// the delay is the time that remains: value 90000 at elapsed 60000 gives 30000 ms. Other
		// modes use Long.MAX_VALUE, which in practice never runs out.
		long delay;
		if (mode == 0) {
			delay = value - ContributorManager.getElapsedTime();
		} else {
			delay = Long.MAX_VALUE;
		}
		TaskCountDownTimer timerHandler = new TaskCountDownTimer(this,
				listener, arg, timeView, delay, format, mode, offset);
		timers.add(timerHandler);
		return timerHandler;
	}

	public void showDialog(Context ctx, String message,final View.OnClickListener closeListener) {
		// Requests made while paused, stopped or destroyed are dropped, not queued.
		if (this.getStatus() == ActivityStatus.RUN) {
			Dialog dialog = DialogFactory.createDialog(ctx, message,closeListener);
			try {
				dialog.show();
				this.dialogs.add(dialog);
			} catch (Exception e) {
				// A dialog whose show() threw is kept out of the list, so it is dismissed here if
				// it reports that it is showing.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				KingdomLog.error("Could not show the dialogs.");
				e.printStackTrace();
			}
		}
	}

	/**
	 * First dismisses the progress dialog, creating one if none exists yet. Falls back to the
	 * network_error string when the ON_ERROR extra is missing or empty.
	 */
	protected void handleError(Intent intent) {
		KingdomLog.info("On error ");
		getProgressBar().dismiss();
		String message = intent
				.getStringExtra("ON_ERROR");
		if (message == null || message.equals("")) {
			message = getString(R.string.network_error);
		}
		showError(message);
	}

	/**
	 * Cancels the timer and stops tracking it; cancelTimers does the same for every tracked timer.
	 */
	public final void removeTimer(TaskCountDownTimer timerHandler) {
		timerHandler.cancel();
		timers.remove(timerHandler);
	}

	public void setStatus(ActivityStatus status) {
		this.status = status;
	}

	/**
	 * Shows the caption as the message of a dialog on the saved context, with the listener as its
	 * close action; this needs onCreate to have set the context.
	 */
	@Override
	public void addButton(final String caption,final View.OnClickListener listener)
	{
		showDialog(this.context, caption, listener);
	}

	public void showError(String message) {
		showDialog(this.context, message, null);
	}

	/**
	 * Same RUN guard and failure handling as showDialog, but builds the dialog on getActivity()
	 * instead of the saved context.
	 */
	protected void showMessageDialog(final String positiveString,
			final String content, final View.OnClickListener listener) {
		if (this.getStatus() == ActivityStatus.RUN) {
			KingdomLog
					.info("come to here if(status==KINGDOM_ACTIVITY_STATUS.RUN)");
			Dialog dialog = DialogFactory.createDialog(getActivity(),
					positiveString, content, listener);
			try {
				dialog.show();
				this.dialogs.add(dialog);
			} catch (Exception e) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				KingdomLog.error("Could not show the dialogs.");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Three-listener variant with the same guard and failure handling.
	 */
	protected void showConfirmDialog(String title, String message,
			View.OnClickListener confirmListener, String negaString,
			View.OnClickListener negaListener, String cancelString,
			View.OnClickListener cancelListener) {
		if (this.getStatus() == ActivityStatus.RUN) {
			Dialog dialog = DialogFactory.createDialog(getActivity(), title,
					message, confirmListener, negaString, negaListener,
					cancelString, cancelListener);
			try {
				dialog.show();
				this.dialogs.add(dialog);
			} catch (Exception e) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				KingdomLog.error("Could not show the dialogs.");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Finishes the host activity unless the close-top flag is set while this
	 * fragment is stopped.
	 * 
	 * @param intent
	 *            The intent that carries the close-top flag.
	 */
	protected void finishIfNotStopped(Intent intent) {
		if (intent
				.getBooleanExtra(
						"com.melrolio.kingdom.intent.action.INTENT_FLAGS_CLOSE_TOP_ACTIVITY", false)
				&& this.status == ActivityStatus.STOP) {
			// DO nothing.
		} else {
			getActivity().finish();
		}
	}

	/**
	 * The broadcast each receiver hears is set by its IntentFilter in onStart, not by these field
	 * names; for example, errorReceiver is registered for the city-info action.
	 */
	protected final BroadcastReceiver startReceiver = new MapDataReceiver(this);
	protected final BroadcastReceiver errorReceiver = new MapRedrawReceiver(
			this);
	protected final BroadcastReceiver quitReceiver = new GotIntentReceiver(this);
	protected final BroadcastReceiver networkReceiver = new ErrorReceiver(this);
	protected final BroadcastReceiver logoutReceiver = new QuitReceiver(this);

	/**
	 * All three change hooks call refresh, so a subclass can override refresh once to react to any
	 * of them.
	 */
	protected void onDataChanged() {
		refresh();
	}

	protected void onCityChanged() {
		refresh();
	}

	protected void onTaskChanged() {
		refresh();
	}

	protected void refresh() {

	}

	/**
	 * Dismisses the progress dialog only when none of ContributorManager's ready, busy and
	 * refreshing flags is set; if any one is still true, the dialog stays up.
	 */
	protected void dismissLoadingIfReady() {
		KingdomLog.info("KingdomUtil.isLoadingKingdomInfo:"
				+ ContributorManager.ready + ",KingdomUtil.isLoadingCityInfo:"
				+ ContributorManager.busy + ",KingdomUtil.isLoadingTaskInfo:"
				+ ContributorManager.refreshing);
		if ((!ContributorManager.ready) && (!ContributorManager.busy)
				&& (!ContributorManager.refreshing)) {
			KingdomLog.info("dismis the progress bar.");
			getProgressBar().dismiss();
		}
	}

	public final void dismissDialogs() {
		for (Iterator iterator = this.dialogs.iterator(); iterator.hasNext();) {
			((Dialog) iterator.next()).dismiss();
		}
		// Removing the list from itself empties it. Doing this after the loop keeps the iterator
		// valid while dialogs are dismissed.
		this.dialogs.removeAll(dialogs);
	}

	public final void cancelTimers() {
		for (Iterator iterator = this.timers.iterator(); iterator.hasNext();) {
			((TaskCountDownTimer) iterator.next()).cancel();
		}
		// Same pattern as dismissDialogs: cancel every tracked timer, then empty the list.
		this.timers.removeAll(this.timers);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Sets RUN after super, so dialogs requested by result handling that runs after this call
		// pass the RUN check.
		setStatus(ActivityStatus.RUN);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatus(ActivityStatus.RUN);
		// The saved context backs getProgressBar, showDialog, showError and addButton; it is null
		// until onCreate runs.
		this.context = getActivity();
	}

	@Override
	public void onDestroy() {
		// STOP is set first so that dialog requests made during teardown are ignored.
		setStatus(ActivityStatus.STOP);
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// for example when onStart never ran; that case is only logged.
		try {
			getActivity().unregisterReceiver(logoutReceiver);
		} catch (IllegalArgumentException e) {
			KingdomLog.error("Could not unregister the receiver");
		}

		// Same cleanup as onDestroyView. Running both is harmless because the lists are emptied
		// and the progress dialog is only touched when it is non-null.
		cancelTimers();
		dismissDialogs();
		if (loadingHelper != null) {
			if (loadingHelper.isShowing()) {
				loadingHelper.dismiss();
			}
		}
		loadingHelper = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		cancelTimers();
		dismissDialogs();
		if (loadingHelper != null) {
			if (loadingHelper.isShowing()) {
				loadingHelper.dismiss();
			}
		}
		loadingHelper = null;
	}

	@Override
	public void onPause() {
		setStatus(ActivityStatus.STOP);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		setStatus(ActivityStatus.RUN);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Same broadcasts as KingdomFragmentActivty: the first four only while started, the quit
		// receiver until onDestroy.
		getActivity().registerReceiver(startReceiver, new IntentFilter(
				"com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_KINGDOM_INFO"));
		getActivity().registerReceiver(errorReceiver, new IntentFilter(
				"com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_CITY_INFO"));
		getActivity().registerReceiver(quitReceiver, new IntentFilter(
				"com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_TASK_QUEUE_INFO"));
		getActivity().registerReceiver(networkReceiver, new IntentFilter(
				"com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_ERROR_INFO"));
		getActivity().registerReceiver(logoutReceiver, new IntentFilter(
				"com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_LOAD_QUIT"));
	}

	@Override
	public void onStop() {
		setStatus(ActivityStatus.STOP);
		super.onStop();
		getActivity().unregisterReceiver(startReceiver);
		getActivity().unregisterReceiver(errorReceiver);
		getActivity().unregisterReceiver(quitReceiver);
		getActivity().unregisterReceiver(networkReceiver);
	}

	@Override
	public final ProgressBarDialog getProgressBar() {
		if (loadingHelper == null) {
			loadingHelper = new ProgressBarDialog(this.context, this);
		}
		return loadingHelper;
	}

	@Override
	public ActivityStatus getStatus() {
		KingdomLog.info("current status:" + this.status);
		return status;
	}

}
