/*
 * Receives a login success, or a login failure with its message.
 */
package com.melrolio.kingdom.activity.facebook;

public interface LoginListener {
    public void onLogin();

    public void onLoginError(String error);
}
