/*
 * Handles successful replies to the requests ChatMainActivity starts. It moves the start-up chain
 * from profile to ranking to the friend and block lists, and turns each status reply into a
 * broadcast. Requests it starts use the activity's own callback, so their replies come back here.
 */
package com.melrolio.kingdom.activity.chat;

import android.content.Intent;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.Contributor;
import com.melrolio.kingdom.contributor.FriendApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.chat.ItemAction;
import com.melrolio.kingdom.task.chat.ItemActionTask;
import com.melrolio.kingdom.task.chat.ListAction;
import com.melrolio.kingdom.task.chat.ListActionTask;
import com.melrolio.kingdom.task.chat.RankingTask;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class ChatMainCallback extends FeedbackMessageHandler {

	final ChatMainActivity activity;

	ChatMainCallback(ChatMainActivity a, DialogButtonBinder dialogBinder,
			ProgressBarProvider progressProvider) {
		super(dialogBinder, progressProvider);
		activity = a;
	}

	@Override
	public void onSuccessNoop(int requestCode, BaseFeedback feedback) {

		switch (requestCode) {

		case 6:
			// Ranking is requested only if levels are not yet loaded; with levels kept from an
			// earlier session, polling may start at once.
			if (!Contributor.isLevelsLoaded()) {
				activity.getProgressBar().show();
				new RankingTask(activity.requestCallback, 96).execute();
			} else {
				activity.ready = true;
			}
			break;
		// After ranking, polling may begin at once; the friend list (101) and the block list (104)
		// are fetched only if not yet loaded, and they load while polling goes on.
		case 96:
			activity.ready = true;
			if (!FriendApi.isFriendListLoaded()) {
				activity.getProgressBar().show();
				new ItemActionTask(activity.requestCallback, 101, ItemAction.GETLIST).execute();
			}
			if (!FriendApi.isBlockListLoaded()) {
				activity.getProgressBar().show();
				new ListActionTask(activity.requestCallback, 104, ListAction.GETLIST).execute();
			}
			break;
		case 98:
			// Each successful status request 98 reaches every registered NewMessageReceiver, so
			// the open chat tabs redraw from the shared message lists.
			Kingdom.instance.getApplicationContext().sendBroadcast(new Intent("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_NEW_CHAT_MSG"));
			break;
		}
	}

}
