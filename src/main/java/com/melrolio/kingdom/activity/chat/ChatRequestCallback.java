/*
 * Handles replies to the requests a chat tab starts. Most successes are only logged, request 261
 * shows the reply's text, and a sent message 97 triggers an immediate status request. When request
 * 97 ends, the tab's input controls are restored.
 */
package com.melrolio.kingdom.activity.chat;

import android.widget.ListView;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.ViewMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.chat.StatusTask;
import com.melrolio.kingdom.views.ProgressBarProvider;

class ChatRequestCallback extends ViewMessageHandler {

	final ChatBaseFragment fragment;

	ChatRequestCallback(ChatBaseFragment f, ProgressBarProvider progressProvider) {
		super(progressProvider);
		fragment = f;
	}

	@Override
	public void onSuccess(int requestCode, BaseFeedback feedback) {

		switch (requestCode) {
		case 105:
			KingdomLog.info("add to block success.");
			break;
		case 112:
			KingdomLog.info("remove from block success.");
			break;
		case 104:
			KingdomLog.info("query block success.");
			break;
		case 102:
			KingdomLog.info("add to friend success.");
			break;
		case 103:
			KingdomLog.info("remove from friend success.");
			break;
		case 101:
			KingdomLog.info("query friend success.");
			break;
		case 261:
			KingdomLog.info("Mute someone successful.");
			fragment.showError(feedback.errorMsg);
			break;
		case 97:
			if (fragment.getProgressBar().isShowing()) {
				fragment.getProgressBar().hide();
			}
			KingdomLog.info("Send message success.");
			try {
				// Uses the activity's callback rather than this one, so the reply reaches
				// ChatMainCallback and is broadcast to every tab; the cast assumes the tab sits in
				// ChatMainActivity.
				new StatusTask(((ChatMainActivity)fragment.getActivity()).requestCallback, 98).execute();
			} catch (NullPointerException e) {
				
			}
			break;
		}
		super.onSuccess(requestCode, feedback);
	}

	@Override
	public void onFinished(int requestCode) {
		super.onFinished(requestCode);
		// Reverses the setValid(false) made when sending and restores the normal transcript mode
		// that onScroll may have turned off.
		if (requestCode == 97) {
			fragment.sendButton.setValid(true);
			fragment.inputField.requestFocus();
			try {
				fragment.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
			} catch (IllegalStateException e) {
				KingdomLog.info(e.toString());
			}
		}
	}

}
