/*
 * On message 65537, which the contribution timer task sends after it recomputes food, this handler
 * copies AllianceHolder's food into the activity's food label on the handler's own thread.
 */
package com.melrolio.kingdom.activity.alliance;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.contributor.AllianceHolder;

class ContributionHandler extends Handler{
	final AllianceActivity activity;

	ContributionHandler(AllianceActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 65537:{
        	activity.foodView.setText(String.valueOf(AllianceHolder.getInstance().food));
    	}
         break;
        	
        }
	}
}
