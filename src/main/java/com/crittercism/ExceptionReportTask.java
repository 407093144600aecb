/*
 * Runnable holding a details activity and an exception; run passes the exception to
 * Crittercism.a().a and discards anything that call throws.
 */
package com.crittercism;

import com.crittercism.app.Crittercism;

final class ExceptionReportTask implements Runnable {
	
	final NewFeedbackItemDetailsActivity activity;
	Exception exception = null;
	
	public ExceptionReportTask(NewFeedbackItemDetailsActivity activity, Exception exception) {
		this.activity = activity;
		this.exception = exception;
	}
	
	@Override
	public final void run() {
		try {
			Crittercism.a().a(exception);
		}
		catch(Exception e) {}
	}
}
