/*
 * Handles requests whose success needs no parsing: onSuccess does nothing, and onError sets the
 * message from the confirm code.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class DefaultContributor implements ResultHandler {
    @Override
    public void onSuccess(Iterator response, BaseFeedback feedback, Object... extras) {
    }

    @Override
    public void onError(Iterator response, BaseFeedback feedback, Object... extras) {
        feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
    }
}
