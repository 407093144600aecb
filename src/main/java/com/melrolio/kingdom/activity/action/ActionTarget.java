/*
 * Enum with two constants, SELF and OPPONENT, in that order.
 */
package com.melrolio.kingdom.activity.action;

enum ActionTarget {
	SELF,
	OPPONENT
}
