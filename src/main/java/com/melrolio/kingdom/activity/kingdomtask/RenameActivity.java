/*
 * Account form. initViews binds the username, password, email and referral fields. When the left
 * button is clicked, validateInput checks them in order, and if all checks pass, the four field
 * values and the device id are sent with handle 120 to RenameActivityCallback.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.melrolio.kingdom.EmailValidator;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.request.FiveStringSessionTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;

public class RenameActivity extends ActivityTemplate {
	Context renameContext;
	private TextView usernameView;
	private TextView passwordView;
	private TextView emailView;
	private TextView referralView;

    public FeedbackMessageHandler registerCallback = new RenameActivityCallback(this, this, this);

    private void initViews() {
		setTitleText(getString(R.string.task_activity_rename_account));
		usernameView = (TextView) findViewById(R.id.account_haypikingdom);
		passwordView = (TextView) findViewById(R.id.account_password);
		emailView = (TextView) findViewById(R.id.account_email);
		referralView = (TextView) findViewById(R.id.account_referral);
	}

	/**
	 * Stops at the first failing rule and shows only its error. The username must be non-empty, at
	 * most 10 characters and made of safe characters; the password non-empty, at most 16
	 * characters and printable; the email non-empty and matching EmailValidator. The referral
	 * field is never checked, so it may be empty.
	 */
	private boolean validateInput() {
		if (usernameView.getText().toString().equals("")) {
			showError(getString(R.string.task_activity_rename_username_empty));
			return false;
		} else if (usernameView.getText().length() > 10) {
			showError(getString(R.string.task_activity_rename_username_2long));
			return false;
		} else if (!TextUtils2.isSafeChars(usernameView.getText().toString().toCharArray())) {
			showError(getString(R.string.task_activity_rename_username_contains_sppecial));
			return false;
		} else if (passwordView.getText().toString().equals("")) {
			showError(getString(R.string.task_activity_rename_password_empty));
			return false;
		} else if (passwordView.getText().length() > 16) {
			showError(getString(R.string.task_activity_rename_password_2long));
			return false;
		} else if (!TextUtils2.isPrintable(passwordView.getText().toString().toCharArray())) {
			showError(getString(R.string.task_activity_rename_password_special));
			return false;
		} else if (emailView.getText().toString().equals("")) {
			showError(getString(R.string.task_activity_rename_email_empty));
			return false;
		} else if (!EmailValidator.matchesEmail(emailView.getText())) {
			showError(getString(R.string.task_activity_rename_email_incorrect));
			return false;
		}
		return true;
	}

	@Override
	public void onLeftButtonClick() {
		// The progress bar is shown only when a request is actually sent.
		if (validateInput()) {
			getProgressBar().show();
            new FiveStringSessionTask(registerCallback, 120).execute(usernameView.getText().toString(), passwordView.getText().toString(), emailView.getText().toString(),
                    referralView.getText().toString(),
					Kingdom.deviceId);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setupLayout must run before initViews so the findViewById calls find the
		// account_register views.
		super.setupLayout(savedInstanceState, R.layout.account_register);
		renameContext = this;
        initViews();
    }
}
