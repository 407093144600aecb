/*
 * Sets the result text for an alliance resource package request: a success string, or an error
 * string in which only code 2710 differs from the generic data_error text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class AllianceResourcePackageMessageHandler implements ResultHandler {
	@Override
	public void onSuccess(Iterator paramIterator,
			BaseFeedback paramBaseFeedback, Object... paramArgs) {
		paramBaseFeedback.errorMsg = Kingdom.instance.getString(R.string.alliance_resource_package_ok);
	};

	@Override
	public void onError(Iterator paramIterator,
			BaseFeedback paramBaseFeedback, Object... paramArgs) {
		String s;
		// Only 2710 has its own text. Every other code shows data_error, and
		// RequestHelper.errorText is never consulted.
		if (paramBaseFeedback.confirm == 2710) {
			s = Kingdom.instance.getString(R.string.alliance_resource_package_error);
		} else {
			s = Kingdom.instance.getString(R.string.data_error);
		}

		// Neither callback reads a token from the iterator.
		paramBaseFeedback.errorMsg = s;
	};
}
