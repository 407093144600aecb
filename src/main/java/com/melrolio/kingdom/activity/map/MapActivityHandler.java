/*
 * Handles feedback messages for the map screen. For what 17 it hides the progress indicator. If
 * the SizedListFeedback has items and confirm is 0, it loads them into the map view and keeps item
 * 24 as the centre city. If it has an error message instead, it shows that message. Other messages
 * go straight to FeedbackHandler.
 */
package com.melrolio.kingdom.activity.map;

import android.os.Message;

import com.melrolio.kingdom.contributor.feedback.FeedbackHandler;
import com.melrolio.kingdom.contributor.feedback.SizedListFeedback;

class MapActivityHandler extends FeedbackHandler {

    final MapActivity activity;

    MapActivityHandler(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 17:
                activity.getProgressIndicator().hide();
                try {
                    SizedListFeedback feedback = (SizedListFeedback) msg.obj;
                    if (feedback != null && feedback.items != null && feedback.confirm == 0) {
                        activity.mapView.setFields(feedback.items);
                        // Index 24 is taken as the centre, so the list must hold at least 25 items
                        // for this lookup.
                        activity.centreCity = (MapListItem) feedback.items.get(24);
                        break;
                    }
                    if (feedback != null && feedback.errorMsg != null) {
                        activity.showError(feedback.errorMsg);
                        break;
                    }
                    // With neither items nor an error message the method returns before the
                    // superclass sees the message. The two handled outcomes break out of the
                    // switch and still pass the message on.
                    return;
                } catch (NullPointerException e) {
                    // fall through to the default handling
                    break;
                }
            default:
                break;
        }

        super.handleMessage(msg);
    }

}
