/*
 * Reacts to successful replies on the details screen. For request codes 516, 517 and 518 alike, it
 * hides the progress bar and adds a button labelled with the sent-successfully text. Pressing that
 * button returns RESULT_OK to the launching screen and finishes the activity. Other codes do
 * nothing here.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.app.Activity;
import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.DialogButtonBinder;
import com.melrolio.kingdom.views.ProgressBarProvider;

class RequestResultCallback extends FeedbackMessageHandler {

    final KingdomActivityDetailsActivity activity;

    RequestResultCallback(KingdomActivityDetailsActivity activity,
            DialogButtonBinder handler, ProgressBarProvider provider) {
        super(handler, provider);
        this.activity = activity;
    }

    @Override
    public void onSuccessNoop(int requestCode, BaseFeedback feedback) {
        switch (requestCode) {
        // The three cases have identical bodies, so a further request code that needs this
        // handling needs its own case.
        case 516:
            activity.getProgressBar().hide();

            activity.addButton(activity
                    .getString(R.string.send_request_sucessfully),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // setResult has to come before finish for the launching activity to
                            // receive RESULT_OK in onActivityResult.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }

                    });
            break;
        case 517:
            activity.getProgressBar().hide();

            activity.addButton(activity
                    .getString(R.string.send_request_sucessfully),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }

                    });

            break;
        case 518:
            activity.getProgressBar().hide();

            activity.addButton(activity
                    .getString(R.string.send_request_sucessfully),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }

                    });
            break;
        }
    }

}
