/*
 * Four constants: not held or held, each in a plain form and a leader form.
 */
package com.melrolio.kingdom.activity.alliance;

enum MineHoldState {
	NOT_HOLD, LEADER_NOT_HOLD, NORMAL_HOLD, LEADER_HOLD
}
