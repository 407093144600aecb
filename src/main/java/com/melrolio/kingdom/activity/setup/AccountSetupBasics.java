/*
 * Login screen: it reads the PvP flag from the launching intent, watches the account and password
 * fields, and on the OK button starts an ObjectRequestTask whose reply, message what 24, goes to
 * BasicsHandler. Each text change and each resume runs updateButtonState, which copies both fields
 * into accountName and password once both have text. onLeftButtonClick sends those stored copies
 * instead of reading the fields again. BasicsHandler closes the screen with result 1 after a
 * successful login.
 */
package com.melrolio.kingdom.activity.setup;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.request.ObjectRequestTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;

public class AccountSetupBasics extends ActivityTemplate implements TextWatcher,
        View.OnClickListener {

    private EditText accountField;
    private EditText passwordField;
    private String accountName;
    private String password;
    private Context context;

    /**
     * Stays false unless the intent carries IS_PVP as true; it picks the last request argument, 1
     * or 0.
     */
    private boolean pvpMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before initViews, whose findViewById calls need the account_setup layout to be
        // in place.
        super.setupLayout(savedInstanceState, R.layout.account_setup);

        context = this;
        pvpMode = getIntent().getBooleanExtra("IS_PVP", false);
        KingdomLog.info("mPvp: " + pvpMode);
        initViews();
    }

    private void initViews() {
        accountField = (EditText) findViewById(R.id.account_haypikingdom);
        passwordField = (EditText) findViewById(R.id.account_password);

        setTitleText(R.string.login);
        // The left button is OK and the right one is Cancel, so onLeftButtonClick sends the login
        // and onRightButtonClick closes the screen.
        setLeftButtonText(R.string.ok);
        setRightButtonText(R.string.cancel);
        getRightButton().setValid(true);

        accountField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);
    }

    private void updateButtonState() {
        // accountName and password keep their last values until both fields hold text again;
        // emptying a field does not clear them.
        boolean valid = TextUtils2.hasText(accountField)
                && TextUtils2.hasText(passwordField);
        if (valid) {
            accountName = accountField.getText().toString();
            password = passwordField.getText().toString();
        }
        getRightButton().setEnabled(true);
        // Full alpha 255 when the button is enabled, half alpha 128 otherwise.
        TextUtils2.applyStyle(getRightButton(),
                getRightButton().isEnabled() ? 255 : 128);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onLeftButtonClick() {
        KingdomLog.info("onLeftBtnClick.mPvp: " + pvpMode);
        // The bar stays up until BasicsHandler hides it on the what-24 reply.
        getProgressBar().show();
        if (pvpMode) {
            // Both branches send the same what code 24 and differ only in the mode argument: 1
            // when pvpMode is set, 0 otherwise.
            new ObjectRequestTask(loginHandler, 24).execute(
                    accountName, password, 1);
        } else {
            new ObjectRequestTask(loginHandler, 24).execute(
                    accountName, password, 0);
        }
    }

    @Override
    public void onRightButtonClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen so the stored credentials and the button style match
        // the current field contents.
        updateButtonState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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

    /**
     * Created with the activity; BasicsHandler keeps a reference back to it so replies can hide
     * the progress bar, show an alert or finish.
     */
    public FeedbackHandler loginHandler = new BasicsHandler(this);

}
