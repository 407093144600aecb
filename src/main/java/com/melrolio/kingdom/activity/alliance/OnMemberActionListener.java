package com.melrolio.kingdom.activity.alliance;

/**
 * Callback carrying a row position and an action: -1 to delete, or the title to assign.
 */
public interface OnMemberActionListener {
	public void onMemberAction(int position, int action);
}
