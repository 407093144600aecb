package com.melrolio.kingdom.activity.alliance;

import java.util.TimerTask;

import com.melrolio.kingdom.contributor.AllianceHolder;

class UpdateContributionTask extends TimerTask {
	final AllianceActivity activity;
	
	UpdateContributionTask(AllianceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
    	// Runs on the timer thread, so only the model values change here. The view update goes
    	// through handler message 65537.
    	AllianceActivity.allianceInfo = AllianceHolder.getInstance();
    	// amount gained since the last update at the hourly rate
    	int add = (int)((System.currentTimeMillis() - AllianceActivity.allianceInfo.updateTimeStamp) / 1000.0
		* AllianceActivity.allianceInfo.foodConsumeSpeed / 3600.0);
    	// Times are in milliseconds and the sum is truncated toward zero. At 360 per hour, 30
    	// minutes after updateTimeStamp gives 1800 s × 360 / 3600 = 180 added to originalFood.
    	AllianceActivity.allianceInfo.food = AllianceActivity.allianceInfo.originalFood + add;
    	activity.handler.sendEmptyMessage(65537);
	}

}
