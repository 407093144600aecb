/*
 * Position of the shown event page; ONE_PAGE marks a short first page.
 */
package com.melrolio.kingdom.activity.alliance;

public enum EventPageState {
	AT_FIRST,
	NORMAL,
	AT_LAST,
	ONE_PAGE
}
