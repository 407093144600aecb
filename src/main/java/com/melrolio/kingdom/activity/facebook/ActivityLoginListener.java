package com.melrolio.kingdom.activity.facebook;

import com.melrolio.kingdom.R;

/**
 * Updates the connect screen's texts on login. The listener stays in the static list until the
 * screen is destroyed.
 */
public class ActivityLoginListener implements LoginListener {
    final FaceBookConnectActivity activity;

    public ActivityLoginListener(FaceBookConnectActivity activity) {
        this.activity = activity;
    }

    public void onLogin() {
        activity.statusText.setText("You have logged in! ");
        activity.canceledLoginText.setText(activity.getString(R.string.canceledlogin));
        // Passes "me" with a MeRequestCallback, which shows the greeting when the reply arrives.
        activity.graphApi.a("me", new MeRequestCallback(activity));
    }

    public void onLoginError(String error) {
        activity.statusText.setText("Login Failed: " + error);
    }
}
