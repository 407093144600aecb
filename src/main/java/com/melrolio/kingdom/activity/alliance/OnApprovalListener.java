package com.melrolio.kingdom.activity.alliance;

/**
 * Callback for approving (true) or declining (false) the pending member at a list position.
 */
public interface OnApprovalListener {
	public void onApprovalChanged(int position, boolean value);
}
