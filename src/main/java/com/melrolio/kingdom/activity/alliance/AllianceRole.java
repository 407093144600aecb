package com.melrolio.kingdom.activity.alliance;

/**
 * Selects the visible alliance layout. WAITING_FOR_ACCEPT currently looks the same as NONE.
 * Constants are listed from no membership up to leader. Reordering them changes their ordinals.
 */
enum AllianceRole {
    NONE, WAITING_FOR_ACCEPT, NORMAL_MEMBER, VICE_LEADER, LEADER
}
