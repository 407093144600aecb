/*
 * Registration screen: four watched fields feed updateButtonState, which enables the OK button
 * only when email and password have text and the email passes EmailValidator.matchesEmail. OK
 * calls submitRegistration, which sends the account, password, email, the device id from
 * Kingdom.deviceId and the referral code through a FiveStringRequestTask. Its what-24 reply goes
 * to RegisterHandler. On success that handler shows an alert whose action is cityClickListener,
 * which opens CityActivity and closes this screen.
 */
package com.melrolio.kingdom.activity.setup;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.EmailValidator;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.request.FiveStringRequestTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.DialogButtonBinder;

public class AccountSetupRegister extends ActivityTemplate implements
		TextWatcher, View.OnClickListener, DialogButtonBinder {

	/**
	 * Set to this activity in onCreate; RegisterCityClickListener builds its intent from it, so it
	 * must be set before that listener can run.
	 */
	Context context;

	private EditText accountField;

	private EditText passwordField;
	private EditText emailField;
	private EditText referralField;

	private EmailValidator registerForm = new EmailValidator();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.account_register);
		accountField = (EditText) findViewById(R.id.account_haypikingdom);
		passwordField = (EditText) findViewById(R.id.account_password);
		emailField = (EditText) findViewById(R.id.account_email);
		referralField = (EditText) findViewById(R.id.account_referral);

		setTitleText(R.string.register);
		setLeftButtonText(R.string.cancel);
		setRightButtonText(R.string.ok);
		// Starts disabled; the first updateButtonState, from onResume, then sets it from the field
		// contents.
		getRightButton().setEnabled(false);

		context = this;

		accountField.addTextChangedListener(this);
		passwordField.addTextChangedListener(this);
		emailField.addTextChangedListener(this);
		referralField.addTextChangedListener(this);
	}

	@Override
	public void onLeftButtonClick() {
		finish();
	}

	@Override
	public void onRightButtonClick() {
		submitRegistration();
	}

	private void submitRegistration() {
		String account = accountField.getText().toString();
		String password = passwordField.getText().toString();
		String email = emailField.getText().toString();
		String referralCode = referralField.getText().toString();
		// The device id goes fourth, before the referral code; the request task receives the five
		// strings in exactly this order.
		String imei = Kingdom.deviceId;
		new FiveStringRequestTask(registerHandler, 24).execute(
				account, password, email, imei, referralCode);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateButtonState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		updateButtonState();
	}

	private void updateButtonState() {
		boolean valid;
		String email = emailField.getText().toString();
		// The account and referral fields are watched but take no part in this check, so only
		// email and password decide whether OK is enabled.
		valid = TextUtils2.hasText(emailField)
				&& TextUtils2.hasText(passwordField)
				&& EmailValidator.matchesEmail(email);
		getRightButton().setEnabled(valid);
		// Full alpha 255 when enabled, half alpha 128 when disabled.
		TextUtils2.applyStyle(getRightButton(),
				getRightButton().isEnabled() ? 255 : 128);
	}

	/**
	 * Passed as the alert action by RegisterHandler after a successful registration.
	 */
	public View.OnClickListener cityClickListener = new RegisterCityClickListener(
			this);
	public FeedbackHandler registerHandler = new RegisterHandler(this);
}
