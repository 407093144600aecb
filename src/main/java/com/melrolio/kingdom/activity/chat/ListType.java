/*
 * Names the friend and block lists that user selection switches on.
 */
package com.melrolio.kingdom.activity.chat;

enum ListType {
    FRIEND, BLOCK
}
