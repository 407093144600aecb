/*
 * Paging positions of a ranking list, used to dim the previous and next buttons.
 */
package com.melrolio.kingdom.activity.rank;

public enum PageStatus {
    AT_FIRST, NORMAL, AT_LAST, ONE_PAGE
}
