/*
 * Reads a box-opening result. A type token decides whether the next token is an item id, a money
 * amount or a coin amount. The handler formats the matching message and sets payload to 0 for an
 * item or 1 for money or coins.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class OpenBoxHandler implements ResultHandler {

	@Override
	public void onSuccess(Iterator it, BaseFeedback result, Object... params) {
		int type = Integer.valueOf((String) it.next());
		// Type values other than 0, 1 and 2 read no further token and leave both errorMsg and
		// payload unset.
		if(type == 0){
			int id = Integer.valueOf((String) it.next());
			int i = CabinetTypeNames.getLevel(CabinetTypeNames.getType(id));
			// A level of -1 from CabinetTypeNames is shown as 0.
			if(i == -1)
				i = 0;
			// String.format without a locale uses the device default for number formatting.
			result.errorMsg = String.format(Kingdom.instance.getString(R.string.open_box_successful_level),
					i, CabinetTypeNames.getName(id));
			result.payload = new Integer(0);
		}else if(type == 1){
			int money = Integer.valueOf((String) it.next());
			result.errorMsg = String.format(Kingdom.instance.getString(R.string.open_box_successful_money), money);
			result.payload = new Integer(1);
		}else if(type == 2){
			int coins = Integer.valueOf((String) it.next());
			result.errorMsg = String.format(Kingdom.instance.getString(R.string.open_box_successful_coins), coins);
			result.payload = new Integer(1);
		}
	}

	@Override
	public void onError(Iterator it, BaseFeedback result, Object... params) {
		if (result.confirm == 2380)
			result.errorMsg = Kingdom.instance
					.getString(R.string.treasure_activity_open_chest_failed);
		else
			result.errorMsg = RequestHelper.errorText(result.confirm);
	}

}
