/*
 * Handles requests whose success reply needs no parsing; only an error sets a message, built from
 * the numeric confirm code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class EmptyHandler implements ResultHandler {

    @Override
    public void onSuccess(Iterator result, BaseFeedback msg, Object... params) {
        return;
    }

    @Override
    public void onError(Iterator result, BaseFeedback msg, Object... params) {
        msg.errorMsg = RequestHelper.errorText(msg.confirm);
    }

}
