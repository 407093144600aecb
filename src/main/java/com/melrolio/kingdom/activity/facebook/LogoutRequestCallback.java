/*
 * Runs when the logout request answers and posts LogoutRunnable to the button's handler, which was
 * created on the thread that called LoginButton.setup.
 */
package com.melrolio.kingdom.activity.facebook;

class LogoutRequestCallback extends BaseRequestListener {
    final LoginButton loginButton;

    LogoutRequestCallback(LoginButton loginButton) {
        this.loginButton = loginButton;
    }

    @Override
    public void a(String response) {
        loginButton.handler.post(new LogoutRunnable(this));
    }
}
