package com.crittercism;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class NewFeedbackItemDetailsCloseListener implements DialogInterface.OnClickListener {
	
	final NewFeedbackItemDetailsActivity activity;
	
	NewFeedbackItemDetailsCloseListener(NewFeedbackItemDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Message 21 goes out first. The result is set before finish() so the canceled result with
		// the buildResultIntent intent reaches the caller.
		activity.messageHandler.sendEmptyMessage( 21 );
		Intent failIntent = NewFeedbackItemDetailsActivity.buildResultIntent(activity);
		activity.setResult( Activity.RESULT_CANCELED, failIntent );
		NewFeedbackItemDetailsJavascriptInterface.reset();
		activity.finish();
	}
}
