/*
 * Keeps the login button in step with FacebookListeners events. On login it shows the logout image
 * and saves the session through SessionStore. On logout it clears the stored session and shows the
 * login image. Errors and the logging-out step change nothing.
 */
package com.melrolio.kingdom.activity.facebook;

import com.melrolio.kingdom.R;

class LoginButtonStateListener implements LoginListener, LogoutListener {
    final LoginButton loginButton;

    LoginButtonStateListener(LoginButton loginButton) {
        this.loginButton = loginButton;
    }

    @Override
    public void onLogin() {
        loginButton.setImageResource(R.drawable.logout_button);

        SessionStore.save(loginButton.session,
                loginButton.getContext());
    }

    @Override
    public void onLoginError(String error) {
        // Do nothing here
    }

    @Override
    public void onLogout() {
        SessionStore.clear(loginButton.getContext());
        loginButton.setImageResource(R.drawable.facebooklogin);
    }

    @Override
    public void onLoggingOut() {
        //Do nothing here
    }
}
