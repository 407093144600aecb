/*
 * Registers an account from a username and a password. The email and referral inputs and their
 * hints are hidden, so only those two fields are read. The left button runs validateInput, and
 * only when it passes does it show the progress bar and send both trimmed strings as task 262 to
 * CreateAccountCallback.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.request.StringPairRequestTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;

/**
 * {@link Activity} that lets users register a new game account with a username and a password.
 */
public class CreateNewAccountActivity extends ActivityTemplate {
	public FeedbackMessageHandler responseHandler = new CreateAccountCallback(this, this, this);
	private TextView usernameView, passwordView, emailView, emailHintView, referralView, referralHintView;

	private void initViews() {
		setTitleText(getString(R.string.task_activity_new_account));
		usernameView = (TextView) findViewById(R.id.account_haypikingdom);
		passwordView = (TextView) findViewById(R.id.account_password);
		// Moving focus down from the password field goes to the left button, which submits.
		passwordView.setNextFocusDownId(R.id.activity_template_button_left);
		emailView = (TextView) findViewById(R.id.account_email);
		emailView.setVisibility(View.GONE);
		emailHintView = (TextView) findViewById(R.id.textview_register_email_hint);
		emailHintView.setVisibility(View.GONE);

		referralView = (TextView) findViewById(R.id.account_referral);
		referralView.setVisibility(View.GONE);
		referralHintView = (TextView) findViewById(R.id.textview_register_referral_hint);
		referralHintView.setVisibility(View.GONE);
	}

	/**
	 * Checks run in order and stop at the first failure, showing one error. The username fails if
	 * empty, over 10 characters, or rejected by isSafeChars; then the password fails if empty,
	 * over 16 characters, or rejected by isPrintable. For example, an 11-character username gets
	 * the too-long error and the password is never checked. Both fields are trimmed first, so
	 * input of only spaces counts as empty.
	 */
	private boolean validateInput() {
		boolean inputOK = false;
		String text = usernameView.getText().toString().trim();
		if ("".equals(text) || text.length() == 0) {
			showError(getString(R.string.task_activity_rename_username_empty));
		} else if (text.length() > 10) {
			showError(getString(R.string.task_activity_rename_username_2long));
		} else if (!TextUtils2.isSafeChars(text.toCharArray())) {
			showError(getString(R.string.task_activity_rename_username_contains_sppecial));
		} else {
			text = passwordView.getText().toString().trim();
			if (!"".equals(text) && text.length() != 0) {
				if (text.length() > 16) {
					showError(getString(R.string.task_activity_rename_password_2long));
				} else if (!TextUtils2.isPrintable(text.toCharArray())) {
					showError(getString(R.string.task_activity_rename_password_special));
				} else {
					inputOK = true;
				}
			} else {
				showError(getString(R.string.task_activity_rename_password_empty));
			}
		}
		return inputOK;
	}

	@Override
	public void onLeftButtonClick() {
		if (validateInput()) {
			getProgressBar().show();
			// Sends the trimmed field text, the same form that was validated above.
			new StringPairRequestTask(responseHandler, 262).execute(usernameView.getText().toString().trim(), passwordView.getText().toString().trim());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.account_register);
		initViews();
	}
}
