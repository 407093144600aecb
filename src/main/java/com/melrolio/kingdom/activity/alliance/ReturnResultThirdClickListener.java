package com.melrolio.kingdom.activity.alliance;

import android.view.View;

/**
 * Dialog button handler for action 279 that sets result code 65537 on the mine detail screen and
 * finishes it.
 */
class ReturnResultThirdClickListener implements View.OnClickListener{
	final MinesDetailResponseHandler owner;
	ReturnResultThirdClickListener(MinesDetailResponseHandler owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.setResult(65537);
		owner.activity.finish();
	}
}
