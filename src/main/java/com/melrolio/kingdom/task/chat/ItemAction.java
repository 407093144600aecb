/*
 * Three values, each mapped by ItemActionTask to its own FriendApi call.
 */
package com.melrolio.kingdom.task.chat;

public enum ItemAction {
    ADD,
    REMOVE,
    GETLIST,
}
