package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the four troop inputs: after any edit every bar is moved to its input's number.
 */
class ConquerTextWatcher implements TextWatcher {
	final KingdomActivityConquerActivity activity;

	ConquerTextWatcher(KingdomActivityConquerActivity kingdomActivityConquerActivity) {
		activity = kingdomActivityConquerActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.syncProgress();
	}
}
