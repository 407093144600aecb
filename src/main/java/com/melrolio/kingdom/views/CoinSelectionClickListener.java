/*
 * Click handler for one choice in a CoinSelectionViewTemplate: each click reports the fixed index
 * given at construction through onSelectionChanged.
 */
package com.melrolio.kingdom.views;

import android.view.View;

class CoinSelectionClickListener implements View.OnClickListener {
	final CoinSelectionViewTemplate template;
	private final int index;
	CoinSelectionClickListener(CoinSelectionViewTemplate template, int index) {
		this.template = template;
		this.index = index;
	}
	@Override
	public void onClick(View v) {
		template.onSelectionChanged(index);
	}
}
