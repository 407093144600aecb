/*
 * Click handler for a row's callback button: every click reports action 1, together with the row
 * index fixed at construction, to the given OasisActionListener.
 */
package com.melrolio.kingdom.activity.cities;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {

	final OasisListItemView itemView;

	private final OasisActionListener listener;

	private final int position;

	CallbackClickListener(OasisListItemView itemView,
			OasisActionListener listener, int index) {
		this.itemView = itemView;
		this.listener = listener;
		this.position = index;
	}

	public void onClick(View v) {
		listener.onOasisAction(position, 1);
	}

}
