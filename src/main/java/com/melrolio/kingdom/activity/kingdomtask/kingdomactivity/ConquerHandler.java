package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.os.Handler;
import android.os.Message;

import com.melrolio.kingdom.contributor.ContributorManager;

class ConquerHandler extends Handler {
		final KingdomActivityConquerActivity activity;
		ConquerHandler(KingdomActivityConquerActivity kingdomActivityConquerActivity){
			super();
			this.activity = kingdomActivityConquerActivity;
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Code 81 ends the barracks sync: it hides the sync's loading overlay and copies the four
			// maximum values from the ContributorManager limits into the activity.
			if (msg.what==81) {
				activity.getProgressBar().hide();
				activity.setMaxValues(ContributorManager.getLimits().firstMax
						, ContributorManager.getLimits().secondMax
						, ContributorManager.getLimits().thirdMax	
						, ContributorManager.getLimits().fourthMax);
			}
			// Every message, 81 included, still goes on to the default Handler handling.
			super.handleMessage(msg);
		}
	}
