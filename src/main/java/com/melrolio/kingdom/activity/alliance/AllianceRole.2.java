package com.melrolio.kingdom.activity.alliance;

/**
 * Constants are listed from no membership up to leader. Reordering them changes their ordinals.
 */
enum AllianceRole {
	NONE,
	WAITING_FOR_ACCEPT,
	NORMAL_MEMBER,
	VICE_LEADER,
	LEADER;
}
