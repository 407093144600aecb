/*
 * Clears ContributorManager.facebookEnabled, saves it through saveLoginPreference, then shows the
 * off text. The flag must change before the save, because the save writes its current value.
 */
package com.melrolio.kingdom.activity.facebook;

import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;

class TurnOffClickListener implements View.OnClickListener {
    final FaceBookConnectActivity activity;

    TurnOffClickListener(FaceBookConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContributorManager.facebookEnabled = false;
        activity.saveLoginPreference();
        activity.onOffMessageText.setText(activity.getString(R.string.off));
    }
}
