/*
 * Enumerates the three slot kinds: EMPTY, TRAP and TURRET.
 */
package com.melrolio.kingdom.contributor;

public enum SlotType {
	EMPTY, TRAP, TURRET
}
