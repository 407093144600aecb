/*
 * Logs the tapped index, then opens MinesDetailActivity for that mine site, passing the index as
 * the mine_index extra and starting it for a result with request code 0.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Intent;

import com.melrolio.kingdom.log.KingdomLog;

class MineTouchListener implements OnMineTouchedListener {
	final MinesMapActivity activity;
	MineTouchListener(MinesMapActivity activity){
		this.activity=activity;
	}
	@Override
	public void onMineTouched(int index) {
		KingdomLog.info("mine", "alliance mines on touch:"+index);
		// A site with no mine opens nothing.
		if (MinesDetailActivity.mineAt(index) == null)
			return;
		Intent intent = new Intent(activity.context,
		MinesDetailActivity.class);
		intent.putExtra("mine_index", index);
		activity.startActivityForResult(intent, 0);
	}

}
