/*
 * Enum with two constants, TRAP and TURRET, in that order.
 */
package com.melrolio.kingdom.activity.action;

enum DefenseType {
	TRAP,
	TURRET
}
