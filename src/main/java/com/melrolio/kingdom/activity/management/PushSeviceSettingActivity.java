/*
 * Push-service setting screen. The boolean preference "MELROLIO_REGISTER_GMAIL" records whether
 * the device is registered and counts as true when absent. initViews shows the current state, and
 * unregisterAccount flips it: it calls the matching GCMRegistrar method, updates both texts and
 * commits the new flag.
 */
package com.melrolio.kingdom.activity.management;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.ActivityTemplate;

public class PushSeviceSettingActivity extends ActivityTemplate implements View.OnClickListener {
	TextView statusText;
	Button unregisterButton;
	/**
	 * Default shared preferences, fetched in onCreate before initViews reads them.
	 */
	SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.push_message_settings);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		initViews();
	}

	private void initViews() {
		setTitleText(R.string.push_service);
		getLeftButton().setVisibility(View.INVISIBLE);

		unregisterButton = (Button) findViewById(R.id.btn_unregister);

		statusText = (TextView) findViewById(R.id.textview_current_register_gmail);
		
		if (preferences != null) {
			// Because the default is true, a fresh install shows "registered"; only the other
			// branch changes the button text, so otherwise the button keeps its layout label.
			if (preferences.getBoolean("MELROLIO_REGISTER_GMAIL", true)) {
				statusText.setText(com.melrolio.kingdom.R.string.registerd);
			} else {
				statusText.setText(com.melrolio.kingdom.R.string.unregisterd);
				unregisterButton.setText(com.melrolio.kingdom.R.string.register);
			}
		}
	}

	/**
	 * Empty; the left button is hidden in initViews.
	 */
	@Override
	public void onLeftButtonClick() {

	}

	/**
	 * Has the public void (View) signature that a layout onClick attribute binds to.
	 */
	public void unregisterAccount(View v) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (preferences.getBoolean("MELROLIO_REGISTER_GMAIL", true)) {
				com.google.android.gcm.GCMRegistrar.a(this);
				editor.putBoolean("MELROLIO_REGISTER_GMAIL", false);
				statusText.setText(com.melrolio.kingdom.R.string.unregisterd);
				unregisterButton.setText(com.melrolio.kingdom.R.string.register);
			} else {
				com.google.android.gcm.GCMRegistrar.a(this, "YOUR_GCM_SENDER_ID");
				editor.putBoolean("MELROLIO_REGISTER_GMAIL", true);
				statusText.setText(com.melrolio.kingdom.R.string.registerd);
				unregisterButton.setText(com.melrolio.kingdom.R.string.unregister);
			}
			// commit writes the flipped flag synchronously; without it, the next visit would read
			// the old state.
			editor.commit();
		}
	}
}
