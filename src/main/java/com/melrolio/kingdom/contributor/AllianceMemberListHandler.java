/*
 * Replaces the alliance list returned by getMines from a success response. The response is a count
 * token, then six tokens per entry: id, name, description, level, count and an enabled flag.
 * Errors get the generic RequestHelper.errorText message.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.SelectionUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.time.TextUtils2;

import java.util.Iterator;

class AllianceMemberListHandler implements ResultHandler {
	@Override
	public void onSuccess(Iterator paramIterator, BaseFeedback paramBaseFeedback, Object... paramArgs) {
		// An unreadable count becomes 0, and the list is then just emptied.
		int i = TextUtils2.parseInt((String) paramIterator.next(), 0);
		// This handler locks the selections list itself, unlike ActivityListHandler, which locks
		// AllianceHolder.alliance. Code that reads the list should hold the same lock.
		synchronized (AllianceHolder.alliance.getMines()) {
			AllianceHolder.alliance.getMines().clear();
			for (int j = 0; j < i; ++j) {
				SelectionUnit localSelectionUnit = new SelectionUnit();
				localSelectionUnit.setId(TextUtils2.parseInt((String) paramIterator.next(), 0));
				localSelectionUnit.setName((String) paramIterator.next());
				localSelectionUnit.setDesc((String) paramIterator.next());
				localSelectionUnit.setLevel(TextUtils2.parseInt((String) paramIterator.next(), 0));
				localSelectionUnit.setCount(TextUtils2.parseInt((String) paramIterator.next(), 0));
				// Only the exact value 1 enables an entry. The values 0 and 2, or an unreadable
				// token, all give false.
				localSelectionUnit.setEnabled(TextUtils2.parseInt((String) paramIterator.next(), 0) == 1);
				// Three entries consume 1 + 3×6 = 19 tokens. A short response throws from
				// Iterator.next partway through the loop, leaving only the entries added so far.
				AllianceHolder.alliance.getMines().add(localSelectionUnit);
			}
		}

	};

	@Override
	public void onError(Iterator paramIterator, BaseFeedback paramBaseFeedback, Object... paramArgs) {
		paramBaseFeedback.errorMsg = RequestHelper.errorText(paramBaseFeedback.confirm);
	};
}
