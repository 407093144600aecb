/*
 * Switches the login state on tap. When session.a() returns true, it announces logging out and
 * sends a logout request whose callback later notifies logout. Otherwise it starts login with the
 * button's permissions, and LoginCallbackAdapter reports the outcome.
 */
package com.melrolio.kingdom.activity.facebook;

import android.view.View;

final class LoginButtonClickListener implements View.OnClickListener {
    final LoginButton loginButton;

    LoginButtonClickListener(LoginButton loginButton) {
        this.loginButton = loginButton;
    }

    public void onClick(View v) {
        if (loginButton.session.a()) { //Log out if session is opened.
            FacebookListeners.notifyLoggingOut();
            BaseRequestListener requestCallback = new LogoutRequestCallback(loginButton);
            new com.b.a.a(loginButton.session).a(loginButton.getContext(), requestCallback);
        } else { //Log in otherwise.
            loginButton.session.a(loginButton.getContext(), "YOUR_FACEBOOK_APP_ID", loginButton.permissions, new LoginCallbackAdapter(loginButton));
        }
    }
}
