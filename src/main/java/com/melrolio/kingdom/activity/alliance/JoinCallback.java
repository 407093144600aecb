/*
 * Receives join-button taps along with the tapped row's position.
 */
package com.melrolio.kingdom.activity.alliance;

public interface JoinCallback {
	public void onJoinClick(int tag);
}
