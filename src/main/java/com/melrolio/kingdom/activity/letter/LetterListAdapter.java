/*
 * Feeds LetterHeaderItem objects to a list view as LetterHeaderView rows. setLetters keeps the
 * given list by reference, and the caller calls notifyDataSetChanged afterwards; until a list is
 * set, the count is 0 and getLetter returns null.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.LetterHeaderItem;

import java.util.ArrayList;

public class LetterListAdapter extends BaseAdapter {

	private ArrayList letters;
	private Context context;

	public LetterListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Only a null list is guarded; an index outside the list throws from ArrayList.get.
	 */
	public LetterHeaderItem getLetter(int index) {
		return letters != null ? (LetterHeaderItem) letters.get(index) : null;
	}

	public void setLetters(ArrayList letters) {
		this.letters = letters;
	}

	@Override
	public int getCount() {
		return letters != null ? letters.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getLetter(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it shifts when earlier letters are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LetterHeaderView letterHeaderView = null;

		// A recycled row is cast back, so convertView must be a row this adapter made.
		if (convertView == null) {
			letterHeaderView = new LetterHeaderView(context);
		} else {
			letterHeaderView = (LetterHeaderView) convertView;
		}

		letterHeaderView.subjectView.setText(((LetterHeaderItem) letters
				.get(position)).subject);
		// Types above 1, such as a type 2 war report, show the localized system sender instead of
		// the item's from field.
		if (((LetterHeaderItem) letters.get(position)).type > 1)
			letterHeaderView.fromView.setText(context
					.getString(R.string.letter_from_system));
		else
			letterHeaderView.fromView
					.setText(((LetterHeaderItem) letters.get(position)).from);
		
		letterHeaderView.sendTimeView.setText(((LetterHeaderItem) letters.get(position)).sendTime);
		letterHeaderView.setLetterStatus(((LetterHeaderItem) letters.get(position)).status);
		letterHeaderView.setLetterType(((LetterHeaderItem) letters.get(position)).type);
		letterHeaderView.invalidate();

		return letterHeaderView;
	}

}
