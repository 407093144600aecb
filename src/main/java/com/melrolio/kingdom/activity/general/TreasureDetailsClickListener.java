package com.melrolio.kingdom.activity.general;

import android.content.Intent;
import android.view.View;

import com.melrolio.kingdom.activity.treasure.TreausureDetailsActivity;

/**
 * Listens to clicks on the treasures in the {@link GeneralActivity}, displaying the details of a 
 * treasure.  
 * 
 */
class TreasureDetailsClickListener implements View.OnClickListener {
	final GeneralActivity activity;
	private final int treasureId;

	TreasureDetailsClickListener(GeneralActivity activity, int treasureId) {
		this.activity = activity;
		this.treasureId = treasureId;
	}

	@Override
	public void onClick(View view) {
		final Intent intent = new Intent(activity.context, TreausureDetailsActivity.class);
		intent.putExtra("treasure_id", treasureId);
		intent.putExtra("treasure_takeoff", true);
		// Request code 8388625 is shared with TreasureClickListener, so the two results cannot be
		// told apart by their code.
		activity.startActivityForResult(intent, 8388625);
	}
}
