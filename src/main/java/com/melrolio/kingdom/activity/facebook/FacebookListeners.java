/*
 * Sends Facebook login and logout events to the registered listeners. LoginCallbackAdapter calls
 * notifyLogin and notifyLoginError. LoginButtonClickListener calls notifyLoggingOut before it
 * sends the logout request, and LogoutRunnable calls notifyLogout once the response arrives.
 */
package com.melrolio.kingdom.activity.facebook;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Process-wide static registry. The lists are unsynchronized, screens remove their listeners when
 * destroyed, and listeners are called in the order they were added. If a listener is added during
 * a notification loop, the iterator throws ConcurrentModificationException.
 */
public class FacebookListeners {

    /**
     * Raw lists: each entry is cast when it is used, so only LoginListener instances may go in
     * here. LinkedList.remove drops only the first equal entry, so a listener added twice is still
     * present after one removal.
     */
    private static LinkedList loginListeners = new LinkedList();

    private static LinkedList logoutListeners = new LinkedList();

    public static void notifyLogin() {
        Iterator iterator = loginListeners.iterator();
        LoginListener loginListener;
        while (iterator.hasNext()) {
            loginListener = (LoginListener) iterator.next();
            loginListener.onLogin();
        }
    }

    public static void addLoginListener(LoginListener listener) {
        loginListeners.add(listener);
    }

    public static void addLogoutListener(LogoutListener listener) {
        logoutListeners.add(listener);
    }

    public static void removeLoginListener(LoginListener listener) {
        loginListeners.remove(listener);
    }

    public static void removeLogoutListener(LogoutListener listener) {
        logoutListeners.remove(listener);
    }

    /**
     * Passes the message through unchanged, for example "Action Canceled" when login is canceled.
     */
    public static void notifyLoginError(String error) {
        Iterator iterator = loginListeners.iterator();
        LoginListener loginListener;
        while (iterator.hasNext()) {
            loginListener = (LoginListener) iterator.next();
            loginListener.onLoginError(error);
        }
    }

    public static void notifyLoggingOut() {
        Iterator iterator = logoutListeners.iterator();
        LogoutListener logoutListener;
        while (iterator.hasNext()) {
            logoutListener = (LogoutListener) iterator.next();
            logoutListener.onLoggingOut();
        }

    }

    public static void notifyLogout() {
        Iterator iterator = logoutListeners.iterator();
        LogoutListener logoutListener;
        while (iterator.hasNext()) {
            logoutListener = (LogoutListener) iterator.next();
            logoutListener.onLogout();
        }
    }


}
