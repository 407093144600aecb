/*
 * Tracks a three-step timed gift sequence and persists which step the player has reached. init
 * must run first: it builds the preference keys from the prefix and suffix and creates three
 * ScheduleUnits whose durations come from stored preferences. setStep and restore then select the
 * current unit by index, where index 3 means no step remains. setStep also saves the index and
 * stamps a start time. createCurrentStepTask wraps the selected unit into a CityMissionItem.
 */
package com.melrolio.kingdom;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.activity.maincity.CityMissionItem;
import com.melrolio.kingdom.battle.ScheduleUnit;
import com.melrolio.kingdom.battle.TaskQueueUnit;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.log.KingdomLog;

public class GiftProgress {
	/**
	 * Static, so every instance shares these keys and each init call overwrites them.
	 */
	public static String GIFT_KEY_01;
	public static String GIFT_KEY_02;
	public static String GIFT_KEY_03;
	
	private ScheduleUnit [] steps;
	private ScheduleUnit currentStep;
	
	private int stepIndex = 0;// the step of unfinished initGift
	private boolean started = false;

	private Context context = Kingdom.instance.getApplicationContext();;
	private CityMissionItem[] stepTasks;
	private String prefix;
	private String suffix;
	private String giftPrefix;

	public void setStep(int step) {
		this.stepIndex = step;
		currentStep = null;
		KingdomLog.info("the gotStep is:" + step);
		switch (step) {
		case 0:
			currentStep = steps[0];
			break;
		case 1:
			currentStep = steps[1];
			break;
		case 2:
			currentStep = steps[2];
			break;
		case 3:
			currentStep = null;
			break;

		default:
			break;
		}
		
		if(currentStep!=null){
			// Start time is the elapsed time divided by 1000 plus the step duration; for step 1
			// with the default 1800 and an elapsed time of 5000000 this gives 5000 + 1800 = 6800.
			currentStep.startTime = ContributorManager.getElapsedTime() /1000 + currentStep.endTime; 
		}
		
		// Saved even for step 3 or an unknown index, so restore later reads back that value.
		saveStep(step);
		started = true;
	}

	public void init(String prefix,String suffix) {
		this.prefix = prefix;
		this.suffix = suffix;
	
		// With prefix "a" and suffix "b" this is "ab_gift", the key holding the saved step; the
		// duration keys append _01, _02 and _03.
		giftPrefix = this.prefix + this.suffix + "_" + "gift";
		GIFT_KEY_01 = giftPrefix + "_01";
		GIFT_KEY_02 = giftPrefix + "_02";
		GIFT_KEY_03 = giftPrefix + "_03";
		
		steps  = new ScheduleUnit[3];
		stepTasks = new CityMissionItem[3];
		
		
		steps[0] = new  ScheduleUnit();
		steps[0].stage =0;
		// The three durations default to 900, 1800 and 3600 unless a long is stored under the
		// step's key.
		steps[0].endTime = Kingdom.getLongPreference(GIFT_KEY_01,900);
		steps[0].startTime = steps[0].endTime;
		steps[0].slot = 990;
		steps[0].targetSlot = 0;
		steps[0].label = GIFT_KEY_01;
		
		
		steps[1] = new  ScheduleUnit();
		steps[1].stage =0;
		steps[1].endTime = Kingdom.getLongPreference(GIFT_KEY_02,1800);
		steps[1].startTime =steps[1].endTime;
		steps[1].slot = 991;
		steps[1].targetSlot = 1;
		steps[1].label = GIFT_KEY_02;
		
		steps[2] = new  ScheduleUnit();
		steps[2].stage =0;
		steps[2].endTime =Kingdom.getLongPreference(GIFT_KEY_03,3600) ;
		steps[2].startTime =steps[2].endTime;
		steps[2].slot = 992;
		steps[2].targetSlot = 2;
		steps[2].label = GIFT_KEY_03;
		
		steps[0].progress= 0;
		steps[1].progress= 0;
		steps[2].progress= 0;

		currentStep = steps[0];//the first item is the selected item
	}

	/**
	 * Only stepIndex is loaded, and currentStep follows the loaded step. Returns true while
	 * the step is below 3.
	 */
	public boolean restore() {
		final SharedPreferences prefers = PreferenceManager
				.getDefaultSharedPreferences(Kingdom.instance
						.getApplicationContext());
		boolean ret = false;
		if (prefers != null && prefers.contains(giftPrefix)) {
			stepIndex = prefers.getInt(giftPrefix, 0);
			currentStep = (stepIndex >= 0 && stepIndex < 3) ? steps[stepIndex] : null;
		} else {
			// No saved step exists yet, so the current index is written to create the entry.
			saveStep(stepIndex);
		}

		if (stepIndex < 3) {
			ret = true;
		}
		
		return ret;
	}

	public void saveStep(int step) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Kingdom.instance.getApplicationContext()).edit();
		editor.putInt(giftPrefix, step);
		editor.commit();
	}

	public boolean isStarted() {
		return started;
	}

	public ScheduleUnit getCurrentStep() {	
		return currentStep;
	}
	
	public CityMissionItem createCurrentStepTask(){
		KingdomLog.info("mCurrentStep:" + stepIndex);
		if (currentStep!=null) {
				return  new CityMissionItem(new TaskQueueUnit(currentStep.slot,currentStep.startTime)); 
		}
		return null;
	}
}
