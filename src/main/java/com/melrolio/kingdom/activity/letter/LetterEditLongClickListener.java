/*
 * On a long press, opens the letter editor for the activity's current letter, then returns false
 * so the press is reported as not consumed.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;

class LetterEditLongClickListener implements View.OnLongClickListener {
	final NormalLetterActivity activity;

	LetterEditLongClickListener(NormalLetterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		LetterEditViewActivity.open(activity.context, activity.letter);
		return false;
	}
}
