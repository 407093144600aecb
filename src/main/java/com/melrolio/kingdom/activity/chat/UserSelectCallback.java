/*
 * Reports the user name that a list row selected.
 */
package com.melrolio.kingdom.activity.chat;

public interface UserSelectCallback {
    void onUserSelected(String user);
}
