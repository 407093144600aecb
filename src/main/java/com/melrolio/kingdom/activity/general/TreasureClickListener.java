/*
 * Opens TreasureActivity on click, started for a result with request code 8388625. The reply
 * therefore returns to the GeneralActivity's onActivityResult under the same code that
 * TreasureDetailsClickListener uses.
 */
package com.melrolio.kingdom.activity.general;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.treasure.TreasureActivity;

/**
 * Starts the {@link TreasureActivity} when clicked.
 * 
 */
class TreasureClickListener implements View.OnClickListener {
	final GeneralActivity activity;

	TreasureClickListener(GeneralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(activity.context, TreasureActivity.class);
		activity.startActivityForResult(intent, 8388625);
	}
}
