/*
 * Paging positions of the rank list; each one decides which page buttons are dimmed.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

public enum PageState {
    AT_FIRST, NORMAL, AT_LAST, ONE_PAGE,
}
