/*
 * On a tap, marks that letter read in place, refreshes the list so its icon changes, then asks the
 * activity to open the letter.
 */
package com.melrolio.kingdom.activity.letter;

import android.view.View;
import android.widget.AdapterView;

import com.melrolio.kingdom.battle.LetterHeaderItem;

class LettersItemClickListener implements AdapterView.OnItemClickListener {

	final LettersListActivity activity;

	LettersItemClickListener(LettersListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView l, View v, int position, long id) {
		LetterHeaderItem item = activity.adapter.getLetter(position);
		// status 1 marks the letter as read
		item.status = 1;
		activity.adapter.notifyDataSetChanged();
		activity.startLetterDetail(item);

	}
}
