/*
 * Delivers the activity-list reply to its fragment. onSuccessNoop casts every reply to
 * ItemRecordFeedback and passes it to handleResult, which acts only on handle 513, the handle used
 * by the fragment's LoadArmyTask requests.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.contributor.feedback.ItemRecordFeedback;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class KingdomActivityListCallback extends FeedbackMessageHandler {
    final KingdomActivityListFragment fragment;

    KingdomActivityListCallback(KingdomActivityListFragment fragment, DialogButtonBinder binder, ProgressBarProvider provider) {
        super(binder, provider);
        this.fragment = fragment;
    }

    public void handleResult(int handle, ItemRecordFeedback result) {
        switch (handle) {
            // Hides the progress bar shown before the request, swaps in the new items and notifies
            // the list so the rows are rebuilt.
            case 513:
                fragment.getProgressBar().hide();
                fragment.adapter.setItems(result.items);
                fragment.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccessNoop(int handle, BaseFeedback result) {
        handleResult(handle, (ItemRecordFeedback) result);
    }
}
