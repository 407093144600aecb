/*
 * Notifies every logout listener; it runs on the button's handler after the logout request
 * answers.
 */
package com.melrolio.kingdom.activity.facebook;

class LogoutRunnable implements Runnable {
    final LogoutRequestCallback parent;

    LogoutRunnable(LogoutRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        FacebookListeners.notifyLogout();
    }
}
