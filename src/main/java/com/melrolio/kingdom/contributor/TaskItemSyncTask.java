/*
 * Rebuilds the Cabinet table from a successful reply. The five fixed resource rows, types 1001 to
 * 1005, are deleted and written again with set amounts. Then a count is read, followed by that
 * many nine-value records. Each record's kind is mapped to a type through CabinetTypeNames. Rows
 * are matched on type alone, so two records that map to one type leave only the values of the
 * later one. onError turns the confirm code into the feedback's error text.
 */
package com.melrolio.kingdom.contributor;

import android.database.Cursor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.data.DataProvider;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.Iterator;

/**
 * Replaces the five base resource rows, then inserts or updates one Cabinet row per record in
 * the payload.
 */
@SuppressWarnings({"unchecked", "unused"})
class TaskItemSyncTask implements ResultHandler {

    @Override
    public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... params) {
        /*
         * insert base resource and money *
    	 */
        DataProvider dataProvider = DataProvider.getInstance();
        // A later sync (after a change of city) would add the five rows again: the old ones go.
        dataProvider.delete(Cabinet.CONTENT_URI, "type=? or type=? or type=? or type=? or type=?",
                new String[]{"1001", "1002", "1003", "1004", "1005"});

        // These zero attributes serve all five base rows. The loop later assigns a fresh array
        // instead of changing this one, so the base rows keep zeros.
        int[] attribute = new int[]{0, 0, 0, 0};
        // Base rows use id 0 and level 0. The fourth argument is the amount: 20000 for each of the
        // four materials and 2000 for money. Their insert results are not checked, unlike the
        // records below.
        Cabinet item = new Cabinet(0, 1001,
                                   Kingdom.instance.getString(R.string.wood), 20000, 0, attribute);
        dataProvider.insert(Cabinet.CONTENT_URI, item.toValues());

        item = new Cabinet(0, 1002,
                           Kingdom.instance.getString(R.string.stone), 20000, 0, attribute);
        dataProvider.insert(Cabinet.CONTENT_URI, item.toValues());

        item = new Cabinet(0, 1003,
                           Kingdom.instance.getString(R.string.iron), 20000, 0, attribute);
        dataProvider.insert(Cabinet.CONTENT_URI, item.toValues());

        item = new Cabinet(0, 1004,
                           Kingdom.instance.getString(R.string.crop), 20000, 0, attribute);
        dataProvider.insert(Cabinet.CONTENT_URI, item.toValues());

        item = new Cabinet(0, 1005,
                           Kingdom.instance.getString(R.string.money), 2000, 0, attribute);
        dataProvider.insert(Cabinet.CONTENT_URI, item.toValues());

        /*
         * parse attribute payload *
    	 */
        int count = Integer.valueOf((String) iterator.next());
        // Counting starts at 1, so the loop runs exactly count times; a count of 0 or less reads
        // nothing more. Each record takes nine values: name, kind, id, level, price and four
        // attributes.
        for (int i = 1; i <= count; i++) {
            String sName = (String) iterator.next();
            int nKind = Integer.valueOf((String) iterator.next());
            int id = Integer.valueOf((String) iterator.next());
            int nLv = Integer.valueOf((String) iterator.next());
            int nPrice = Integer.valueOf((String) iterator.next());
            // The type, not the record id, decides which row is inserted or updated below.
            int type = CabinetTypeNames.getType(nKind);
            KingdomLog.info("type:" + id + ",title:" + sName);

            KingdomLog.info("appleapple...type:" + id + ",title:" + sName + ",type:" + type + ",type:" + id);

            /*
             * create attribute array *
    		 */
            attribute = new int[4];
            // Attributes arrive in index order 2, 0, 1, 3, so the values 5, 6, 7, 8 give the array
            // {6, 7, 5, 8}.
            attribute[2] = Integer.valueOf((String) iterator.next());
            attribute[0] = Integer.valueOf((String) iterator.next());
            attribute[1] = Integer.valueOf((String) iterator.next());
            attribute[3] = Integer.valueOf((String) iterator.next());

            /*
             * packet *
    		 */
            Cabinet cabinet = null;
            // A nonzero level is appended to the name. For example, Axe at level 3 becomes " Axe
            // Lv.3" and at level 0 just " Axe"; both keep the leading space.
            if (nLv != 0) {
                cabinet = new Cabinet(id, type,
                        String.format(" %1$s Lv.%2$d", sName, nLv),
                        nPrice,
                        nLv,
                        attribute);
            } else {
                cabinet = new Cabinet(id, type,
                        String.format(" %1$s", sName),
                        nPrice,
                        nLv,
                        attribute);
            }

            // Update the row of this type if present, otherwise insert it.
            Cursor cursor = dataProvider.query(Cabinet.CONTENT_URI,
                    null,
                    "type=?",
                    new String[]{String.valueOf(type)}, null);
            // If no row of this type exists yet, the record is inserted; otherwise every row with
            // this type is updated with the new values.
            if (!cursor.moveToFirst() || cursor.getCount() <= 0) {
                if (dataProvider.insert(Cabinet.CONTENT_URI, cabinet.toValues()) == null) {
                    feedback.errorMsg = Kingdom.instance.getString(R.string.sync_database_failed);
                }
            } else {
                // A failed update leaves errorMsg untouched; only a failed insert is reported.
                dataProvider.update(Cabinet.CONTENT_URI,
                        cabinet.toValues(),
                        "type=?",
                        new String[]{String.valueOf(type)});
            }

            // Closing inside the loop keeps at most one cursor open at a time, however large count
            // is.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public void onError(Iterator iterator, BaseFeedback feedback, Object... params) {
        // The message comes from the confirm code alone; nothing is read from the iterator.
        feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
    }
}
