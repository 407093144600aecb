/*
 * Handler that opens and closes alert dialogs on the active NewFeedbackCreateActivity, driven by
 * message codes. It shares the static dialogState and activeInstance fields with that activity. A
 * show code opens a dialog only when dialogState is 0 and records that dialog's id. The matching
 * close code resets dialogState to 0, so only one alert is tracked at a time. Exceptions from
 * showDialog or dismissDialog are swallowed.
 */
package com.crittercism;

import android.os.Handler;
import android.os.Message;

final class NewFeedbackCreateHandler extends Handler {
	
	final NewFeedbackCreateActivity activity;
	
	NewFeedbackCreateHandler(NewFeedbackCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages that arrive while no instance is active are dropped, not deferred.
		if ( NewFeedbackCreateActivity.activeInstance != null ) {
			// Each show code is the dialog id plus one and each close code is the id plus two. For
			// example, 5 shows dialog 4 and 6 dismisses it.
			switch (msg.what) {
			case 2:
				try {
					// A show request while another alert is recorded in dialogState is ignored, so
					// alerts never stack.
					if ( NewFeedbackCreateActivity.dialogState == 0 ) {
						// Show the "No Internet access" alert dialog.
						NewFeedbackCreateActivity.dialogState = 1;
						NewFeedbackCreateActivity.activeInstance.showDialog( 1 );
					}
				}
				catch( Exception e ) {}
				break;
			case 3:
				try {
					// dialogState is cleared before dismissDialog, so a later show message can
					// open an alert even if dismissing throws.
					NewFeedbackCreateActivity.dialogState = 0;
					NewFeedbackCreateActivity.activeInstance.dismissDialog( 1 );
				}
				catch( Exception e ) {}
				break;
			case 5:
				try {
					if ( NewFeedbackCreateActivity.dialogState == 0 ) {
						// Show the "Connection timed out" alert dialog.
						NewFeedbackCreateActivity.dialogState = 4;
						NewFeedbackCreateActivity.activeInstance.showDialog( 4 );
					}
				}
				catch( Exception e ) {}
				break;
			case 6:
				try {
					NewFeedbackCreateActivity.dialogState = 0;
					NewFeedbackCreateActivity.activeInstance.dismissDialog( 4 );
				}
				catch( Exception e ) {}
				break;
			case 8:
				try {
					if ( NewFeedbackCreateActivity.dialogState == 0 ) {
						// Show the "No feedback item to display" alert dialog.
						NewFeedbackCreateActivity.dialogState = 7;
						NewFeedbackCreateActivity.activeInstance.showDialog( 7 );
					}
				}
				catch( Exception e ) {}
				break;
			case 9:
				try {
					NewFeedbackCreateActivity.dialogState = 0;
					NewFeedbackCreateActivity.activeInstance.dismissDialog( 7 );
				}
				catch( Exception e ) {}
				break;
			case 11:
				try {
					if ( NewFeedbackCreateActivity.dialogState == 0 ) {
						// Show the "Submission failed" alert dialog.
						NewFeedbackCreateActivity.dialogState = 10;
						NewFeedbackCreateActivity.activeInstance.showDialog( 10 );
					}
				}
				catch( Exception e ) {}
				break;
			case 12:
				try {
					NewFeedbackCreateActivity.dialogState = 0;
					NewFeedbackCreateActivity.activeInstance.dismissDialog( 10 );
				}
				catch( Exception e ) {}
				break;
			case 14:
				try {
					if ( NewFeedbackCreateActivity.dialogState == 0 ) {
						// Show the "Submission failed, no Internet" alert dialog.
						NewFeedbackCreateActivity.dialogState = 13;
						NewFeedbackCreateActivity.activeInstance.showDialog( 13 );
					}
				}
				catch( Exception e ) {}
				break;
			case 15:
				try {
					NewFeedbackCreateActivity.dialogState = 0;
					NewFeedbackCreateActivity.activeInstance.dismissDialog( 13 );
				}
				catch( Exception e ) {}
				break;
			// Codes outside the five show and five close pairs do nothing.
			default:
				break;
			}
		}
	}
}
