/*
 * Radio-group listener that maps the checked target button to a number in CommandActivity.target:
 * 0 for the solider button, 1 for horse, 2 for archer and 3 for catapult. Any other button id
 * leaves target as it was.
 */
package com.melrolio.kingdom.activity.action;

import android.widget.RadioGroup;

import com.melrolio.kingdom.R;

class TargetTypeListener implements RadioGroup.OnCheckedChangeListener {
	final CommandActivity activity;
	
	
	TargetTypeListener(CommandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {      
	    switch (radioButtonId) {      
	    case R.id.RadioButtonTargetSolider:
	    	activity.target = 0;
	    	break;
	    case R.id.RadioButtonTargetHorse:
	    	activity.target = 1;
	    	break;
	    case R.id.RadioButtonTargetArcher:
	    	activity.target = 2;
	    	break;
	    case R.id.RadioButtonTargetCatapult:
	    	activity.target = 3;
	    	break;
	    }
	}   
}
