/*
 * Base screen for a single letter. setupLayout builds the scroll layout, lets the subclass find
 * its views, reads the letter version from the intent (-1 when absent) and starts a load whose
 * result is delivered to callback.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Intent;
import android.os.Bundle;

import com.melrolio.kingdom.battle.LetterHeaderItem;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.LoadUnitTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public abstract class LetterDetailsActivity extends ActivityTemplate {
	public static String SUBJECT_KEY = "suject";
	public static String FROM_KEY = "from";
	public static String VERSION_KEY = "version";
	public static String TYPE_KEY = "type";
	
	protected abstract void showLetter(LetterHeaderItem letter);
	protected abstract void initViews();
	public FeedbackMessageHandler callback = new LetterDetailsHandler(this, this, this);

	@Override
	public void onLeftButtonClick() {
	}
	@Override
	public void setupLayout(Bundle savedInstanceState, int resID) {
		super.setupScrollLayout(savedInstanceState, resID, false);
		// Runs before the load starts, so the subclass's view fields are set before the task is
		// launched.
		initViews();
		final Intent intent = getIntent();
		int version = intent.getIntExtra(LetterDetailsActivity.VERSION_KEY, -1);
		getLoadingDialog().show();
		// loads the letter for this version; the result arrives in callback
		new LoadUnitTask(callback, 64).execute(version);
	}

}
