package com.melrolio.kingdom.activity.letter;

import android.view.View;

import com.melrolio.kingdom.activity.CityActivity;
import com.melrolio.kingdom.contributor.LetterApi;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

import java.util.ArrayList;

class LettersListHandler extends FeedbackMessageHandler {
	final LettersListActivity activity;

	LettersListHandler(LettersListActivity activity,
			DialogButtonBinder dbb, ProgressBarProvider bar) {
		super(dbb, bar);
		this.activity = activity;
	}

	@Override
	public void onSuccessNoop(int action, BaseFeedback feedback) {
		switch(action){
		case 64: // letter headers loaded
			// The list is hidden while the adapter takes the new items, then shown. The context
			// menu is registered on each load, and the new-letter flag is cleared.
			activity.listView.setVisibility(View.GONE);
			// a copy: the letter requests change the list off the UI thread
			activity.adapter.setLetters(new ArrayList(LetterApi.getItems()));
			activity.adapter.notifyDataSetChanged();
			activity.registerForContextMenu(activity.listView);
			activity.listView.setVisibility(View.VISIBLE);
			CityActivity.hasNewLetter = false;
			break;
		case 256: // letter deleted
			// The request has dropped the letter from the list; the adapter takes the list again.
			activity.adapter.setLetters(new ArrayList(LetterApi.getItems()));
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
