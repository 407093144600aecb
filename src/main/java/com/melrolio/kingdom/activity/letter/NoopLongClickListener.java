/*
 * Swallows every long press: returning true marks it handled, so nothing else, such as a context
 * menu, reacts to it.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;

class NoopLongClickListener implements View.OnLongClickListener {
	final NormalLetterActivity activity;

	NoopLongClickListener(NormalLetterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
