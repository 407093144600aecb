/*
 * A MessageDialog whose button shows the logout string.
 */
package com.melrolio.kingdom.task;

import android.content.Context;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.dialogs.MessageDialog;

class LogoutDialog extends MessageDialog {

	/**
	 * Static, so a single flag is shared by every instance and visible across the package.
	 */
	static boolean shown;

	public LogoutDialog(Context paramContext, String paramString,
			View.OnClickListener paramOnClickListener) {
		super(paramContext, paramString, paramOnClickListener);
		setButtonText(R.string.logout);
	}

}
