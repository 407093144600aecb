/*
 * Sets ContributorManager.facebookEnabled, saves it through saveLoginPreference, then shows the on
 * text. The flag must change before the save, because the save writes its current value.
 */
package com.melrolio.kingdom.activity.facebook;

import android.view.View;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorManager;

class TurnOnClickListener implements View.OnClickListener {
    final FaceBookConnectActivity activity;

    TurnOnClickListener(FaceBookConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContributorManager.facebookEnabled = true;
        activity.saveLoginPreference();
        activity.onOffMessageText.setText(activity.getString(R.string.on));
    }
}
