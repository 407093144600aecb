/*
 * Builds the message for a callback request. On success it reads up to two numeric fields from the
 * response, a treasure value and then a coin count, and reports whichever reward is present. On
 * error it maps confirm codes 2200 to 2205 to specific texts.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class HarvestCallbackHandler implements ResultHandler {
	
	@Override
	public void onSuccess(Iterator iterator, BaseFeedback session,
			Object... restData) {

		// Each value stays 0 when the response has no field left for it, so a response with
		// neither field yields the plain success text.
		int luckyCoins = 0;
		
    	int luckyTreasure = iterator.hasNext() ? TextUtils2.parseInt((String) iterator.next(), 0) : 0;
    	
    	luckyCoins = iterator.hasNext() ? TextUtils2.parseInt((String) iterator.next(), 0) : 0;
    	
    	// Treasure takes priority over coins: with treasure 5 and coins 300, only the treasure
    	// message is built. Its amount and its name both come from CabinetTypeNames applied to the
    	// same treasure value.
    	if (luckyTreasure > 0) {
    		
        	session.errorMsg = String.format(
        						Kingdom.instance
        								.getString(R.string.harvest_successfull_got_treasure),
        								Integer.valueOf(CabinetTypeNames.amountOf(luckyTreasure)),
        								CabinetTypeNames.nameOf(luckyTreasure));
        	
        } else if (luckyCoins > 0){ 
        	
        	session.errorMsg = String.format(
        			Kingdom.instance.getString(R.string.harvest_successfull_got_money), luckyCoins);
        	
        } else {
        	session.errorMsg =  Kingdom.instance
					.getString(R.string.callback_sucessfully);
        }
	}
	
	@Override
	public void onError(Iterator iterator,
			BaseFeedback session, Object... restData) {
		
		// 2205 reuses an alliance permission text, and unlisted codes use RequestHelper.errorText.
		switch (session.confirm) {
		case 2200:
			session.errorMsg = Kingdom.instance
					.getString(R.string.callback_cannot_callback);
			break;
		case 2201:
			session.errorMsg = Kingdom.instance
					.getString(R.string.callback_insufficient_coins);
			break;
		case 2202:
			session.errorMsg = Kingdom.instance
					.getString(R.string.callback_incorrect_coins_number);
			break;
		case 2203:
			session.errorMsg = Kingdom.instance
					.getString(R.string.callback_battle_completed_already);
			break;
		case 2204:
			session.errorMsg = Kingdom.instance
					.getString(R.string.callback_battle_is_running);
			break;
		case 2205:
			session.errorMsg = Kingdom.instance
					.getString(R.string.alliance_no_authority);
			break;
		default:
		session.errorMsg = RequestHelper
		            .errorText(session.confirm);
		}
		
	}
}
