/*
 * Three values, for each of which ScopeTask's switch picks a different Contributor send call.
 */
package com.melrolio.kingdom.task.chat;

public enum Scope {
    WORLD,
    ALLIANCE,
    PRIVATE,
}
