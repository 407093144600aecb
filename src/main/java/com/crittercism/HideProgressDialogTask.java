/*
 * Runnable that PageLoadTimeoutTask posts to the UI thread, reaching the details activity's
 * progress dialog through the timeout task's web view client.
 */
package com.crittercism;

final class HideProgressDialogTask implements Runnable {
	
	final PageLoadTimeoutTask timeoutTask;
	
	HideProgressDialogTask(PageLoadTimeoutTask timeoutTask) {
		this.timeoutTask = timeoutTask;
	}

	@Override
	public final void run() {
		try {
			if(timeoutTask.webViewClient.activity.progressDialog != null) {
				if(timeoutTask.webViewClient.activity.progressDialog.isShowing()) {
					timeoutTask.webViewClient.activity.progressDialog.hide();
				}
				// Dismiss runs whether or not the dialog was showing, and any exception from the
				// chain is swallowed.
				timeoutTask.webViewClient.activity.progressDialog.dismiss();
			}
		}
		catch(Exception e) {
		}
	}
}
