/*
 * Three scroll positions: at the first item, in between, or at the last.
 */
package com.melrolio.kingdom.views;

public enum ScrollPosition {
    AT_FIRST, NORMAL, AT_LAST
}
