/*
 * Radio-group listener that writes a number into CommandActivity.direction for the checked button:
 * 3 for the forward button, 2 for wait and 1 for backward. Any other button id leaves direction as
 * it was.
 */
package com.melrolio.kingdom.activity.action;

import android.widget.RadioGroup;

import com.melrolio.kingdom.R;

class ActionModeListener implements RadioGroup.OnCheckedChangeListener {
	final CommandActivity activity;
	
	
	ActionModeListener(CommandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {      
		switch (radioButtonId) {      
		case R.id.RadioButtonActionForward:
			activity.direction = 3;
			break;
		case R.id.RadioButtonActionWait:
			activity.direction = 2;
			break;
		case R.id.RadioButtonActionBackward:
			activity.direction = 1;
			break;
		}
	}   
}
