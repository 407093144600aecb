/*
 * Compares two LetterHeaderItem objects by version, returning 0 when the first has the smaller
 * version and 1 otherwise.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.LetterHeaderItem;

import java.util.Comparator;

class ItemOrderComparator implements Comparator{

	public int compareItems(LetterHeaderItem item1, LetterHeaderItem item2){
			if(item1.version < item2.version)
				return 0;
			else return 1;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareItems((LetterHeaderItem) o1, (LetterHeaderItem) o2);
	}

}
