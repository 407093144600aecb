/*
 * Closes the buy-resource screen after the purchase message, first setting result code 196613 so
 * that the calling activity receives it.
 */
package com.melrolio.kingdom.activity.alliance;

import android.view.View;

class BuyResourceCloseListener implements View.OnClickListener {
	final BuyResourceResponseHandler handler;
	BuyResourceCloseListener(BuyResourceResponseHandler parent) {
		handler = parent;
	}
	
	@Override
	public void onClick(View v) {
    	handler.activity.setResult(196613);
    	handler.activity.finish();		
	}	
}
