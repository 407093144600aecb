/*
 * Handles logout events for the connect screen: it shows a logging-out message while the request
 * runs, then a logged-out message, and hides the canceled-login text.
 */
package com.melrolio.kingdom.activity.facebook;

import android.view.View;

public class ActivityLogoutListener implements LogoutListener {
    final FaceBookConnectActivity activity;

    public ActivityLogoutListener(FaceBookConnectActivity activity) {
        this.activity = activity;
    }

    public void onLogout() {
        activity.statusText.setText("You have logged out! ");
        activity.canceledLoginText.setVisibility(View.INVISIBLE);
    }

    public void onLoggingOut() {
        activity.statusText.setText("Logging out...");
    }
}
