/*
 * Fills the mine log list of AllianceMineLogListActivity. Every successful reply is cast to
 * EntryListFeedback and handed to handleLogResponse, which for type 281 loads the entries into the
 * activity's logAdapter and refreshes the list. Other types change nothing.
 */
package com.melrolio.kingdom.activity.alliance;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.EntryListFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class MineLogCallback extends
        FeedbackMessageHandler {

    final AllianceMineLogListActivity activity;

    MineLogCallback(AllianceMineLogListActivity act,
            DialogButtonBinder buttonBinder,
            ProgressBarProvider progressBinder) {
        super(buttonBinder, progressBinder);
        activity = act;
    }

    @Override
    public void onSuccessNoop(int requestType, BaseFeedback feedback) {
        // The cast runs before the type is checked, so every reply routed here must be an
        // EntryListFeedback or a ClassCastException is thrown.
        handleLogResponse(requestType, (EntryListFeedback) feedback);
    }

    public void handleLogResponse(int requestType,
            EntryListFeedback feedback) {
        switch (requestType) {

        case 281: {
            activity.logAdapter.setItems(feedback.getEntries());
            activity.logAdapter.notifyDataSetChanged();
        }
            break;
        }
    }
}
