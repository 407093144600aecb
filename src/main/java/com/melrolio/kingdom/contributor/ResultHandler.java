/*
 * Callback pair that every response handler implements, receiving the response token iterator, the
 * feedback to fill and any extra dispatch parameters.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

public interface ResultHandler {

    public void onSuccess(Iterator it, BaseFeedback result, Object... params);

    public void onError(Iterator it, BaseFeedback result, Object... params);

}
