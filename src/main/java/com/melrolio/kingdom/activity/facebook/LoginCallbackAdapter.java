/*
 * Turns each login callback from the session into a FacebookListeners event. The no-argument a()
 * reports "Action Canceled", the Bundle form reports success, and both exception forms report
 * their message as a login error.
 */
package com.melrolio.kingdom.activity.facebook;

import android.os.Bundle;

final class LoginCallbackAdapter implements com.b.a.h {
    final LoginButton loginButton;

    LoginCallbackAdapter(LoginButton loginButton) {
        this.loginButton = loginButton;
    }

    @Override
    public void a() {
        FacebookListeners.notifyLoginError("Action Canceled");
    }

    @Override
    public void a(Bundle values) {
        FacebookListeners.notifyLogin();
    }

    @Override
    public void a(com.b.a.e error) {
        FacebookListeners.notifyLoginError(error.getMessage());
    }

    @Override
    public void a(com.b.a.i e) {
        FacebookListeners.notifyLoginError(e.getMessage());
    }
}
