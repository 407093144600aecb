/*
 * Receives the start of a logout and its completion.
 */
package com.melrolio.kingdom.activity.facebook;

public interface LogoutListener {
    public void onLogout();

    public void onLoggingOut();
}
