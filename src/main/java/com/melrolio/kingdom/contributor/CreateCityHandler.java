/*
 * Sets the message shown after a create-city request and reads nothing from the response iterator.
 * Success always yields the same text, and on error the confirm code picks one of four specific
 * texts before falling back to the generic text from RequestHelper.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class CreateCityHandler implements ResultHandler{
	@Override
	public void onSuccess(Iterator iterator, BaseFeedback session,
			Object... restData) {
		session.errorMsg = Kingdom.instance
				.getString(R.string.create_city_successful);
	}
	
	@Override
	public void onError(Iterator iterator, BaseFeedback session, Object... restData) {
		// Only 2370 to 2373 have their own texts; every other code, including unknown ones, goes
		// through RequestHelper.errorText.
		switch(session.confirm){
        case 2370:
            session.errorMsg = Kingdom.instance
                .getString(R.string.create_city_error_cannot_create_here);
            break;
        case 2371:
            session.errorMsg = Kingdom.instance
                .getString(R.string.create_city_error_insufficient_resource);
            break;
        case 2372:
            session.errorMsg = Kingdom.instance
                .getString(R.string.create_city_error_upgrade_your_title);
            break;
        case 2373:
            session.errorMsg = Kingdom.instance
                .getString(R.string.create_city_error_city_name_exists);
            break;	
        default:
            session.errorMsg = RequestHelper
                    .errorText(session.confirm);
		}
	}
}
