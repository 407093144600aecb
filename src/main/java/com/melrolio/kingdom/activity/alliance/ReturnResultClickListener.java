package com.melrolio.kingdom.activity.alliance;

import android.view.View;

/**
 * Dialog button handler for action 277 that sets result code 65537 on the mine detail screen and
 * finishes it.
 */
class ReturnResultClickListener implements View.OnClickListener{
	final MinesDetailResponseHandler owner;
	ReturnResultClickListener(MinesDetailResponseHandler owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.setResult(65537);
		owner.activity.finish();
	}
}
