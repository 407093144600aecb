/*
 * Three values, each mapped by ListActionTask to its own FriendApi block call.
 */
package com.melrolio.kingdom.task.chat;

public enum ListAction {
    ADD,
    REMOVE,
    GETLIST,
}
