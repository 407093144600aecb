/*
 * Sends a position and a code derived from a SlotType to CitySelector.requestGuardUpgrade and
 * returns its feedback.
 */
package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.SlotType;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;

public class CellBuildTask extends ServerTask {
	public CellBuildTask(FeedbackHandler feedbackHandler, int type) {
		super(feedbackHandler, type);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return buildOnCell(params);
	}

	protected BaseFeedback buildOnCell(Object... integers) {
		final Integer p = (Integer) integers[0];
		final SlotType slotType = (SlotType) integers[1];
		// TURRET maps to 8 and TRAP to 7. Any other slot type leaves -1, and a null slot type
		// throws NullPointerException in the switch.
		int t = -1;
		switch (slotType) {
		case TURRET:
			t = 8;
			break;
		case TRAP:
			t = 7;
			break;
		}
		return CitySelector.requestGuardUpgrade(p, t);
	}
}
