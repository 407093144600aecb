/*
 * Runs the chest-reveal steps of DailyChanceBgLayout, one step per message code. Code 1 opens the
 * selected chest, 2 moves a chest to the center, 3 shows rewards on the other chests, and 10 fades
 * the other chests. Any other code is ignored.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Iterator;

class ChanceBgHandler extends Handler {

	final DailyChanceBgLayout layout;

	ChanceBgHandler(DailyChanceBgLayout dailychancebglayout) {
		super();
		layout = dailychancebglayout;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			for (Iterator ite = layout.chests.iterator(); ite.hasNext();) {
				ChestView chest = (ChestView) ite.next();
				// Only the first chest whose selected value equals selectedIndex is opened, and
				// the return skips the remaining chests.
				if (chest.selected == layout.selectedIndex) {
					layout.openChest(chest.chestImage);
					return;
				}
			}

			break;

		case 2:
			layout.moveChestToCenter();
			break;

		case 3:
			for (int i = 0; i < layout.chests.size(); i++) {
				// The list index i is passed to showReward, not the chest's selected value.
				if (((ChestView) layout.chests.get(i)).selected != layout.selectedIndex) {
					layout.showReward(((ChestView) layout.chests.get(i)).chestImage, i);
					((ChestView) layout.chests.get(i)).chanceCountView.setVisibility(View.VISIBLE);
				}
			}

			break;
		case 10: 
			layout.fadeOtherChests(true);
			break;
		default:
			break;
		}
	}
}
