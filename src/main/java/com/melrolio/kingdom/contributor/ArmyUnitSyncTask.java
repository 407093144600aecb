/*
 * Turns a successful server reply into four Barrack rows, one each for infantry, cavalry, archer
 * and catapult. onSuccess pulls thirteen string values per unit from the shared iterator, parses
 * them as numbers and inserts the unit through the DataProvider singleton as soon as it is read.
 * Earlier rows are therefore already stored if a later value fails to parse. A failed insert only
 * sets the feedback's error message, and the loop goes on. onError ignores the iterator and turns
 * the feedback's confirm code into an error text.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.data.Barrack;
import com.melrolio.kingdom.data.DataProvider;

import java.util.Iterator;

/**
 * Keeps no fields, so one instance can handle any number of replies.
 */
@SuppressWarnings({"unchecked", "unused"})
class ArmyUnitSyncTask implements ResultHandler {
    /**
     * Reads four unit records in order: infantry, cavalry, archer, catapult.
     */
    @Override
    public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... params) {
        DataProvider dataProvider = DataProvider.getInstance();

        // The count is fixed, so the reply must carry at least 52 values (4 units × 13 fields).
        // With fewer, next() throws NoSuchElementException, and a non-numeric value makes valueOf
        // throw NumberFormatException; both escape this method.
        for (int i = 0; i < 4; i++) {
            // Fields are read in wire order, wood first and power last. Adding, dropping or
            // reordering a read shifts every later field and every later unit.
            int wood = Integer.valueOf((String) iterator.next());
            int stone = Integer.valueOf((String) iterator.next());
            int iron = Integer.valueOf((String) iterator.next());
            int cropSustained = Integer.valueOf((String) iterator.next());
            // Only the time field is parsed as a long; every other field here must fit an int.
            long time = Long.valueOf((String) iterator.next());
            int health = Integer.valueOf((String) iterator.next());
            int attack = Integer.valueOf((String) iterator.next());
            int defense = Integer.valueOf((String) iterator.next());
            int movement = Integer.valueOf((String) iterator.next());
            int speed = Integer.valueOf((String) iterator.next());
            int range = Integer.valueOf((String) iterator.next());
            int attackRange = Integer.valueOf((String) iterator.next());
            int power = Integer.valueOf((String) iterator.next());

            // The loop index picks the localized name and also becomes the Barrack id, so infantry
            // is 0, cavalry 1, archer 2 and catapult 3. The four cases differ only in the name.
            switch (i) {
                case 0: {
                    String sName = Kingdom.instance.getString(R.string.infantry);
                    // The constructor takes power right after cropSustained and time after power,
                    // which is not the read order. These positions must follow Barrack's parameter
                    // list, not the reply.
                    Barrack item = new Barrack(i, sName, wood, stone, iron,
                                               cropSustained, power, time, health, attack, defense, movement, speed, range, attackRange);
                    // A null URI from insert counts as failure. The message is overwritten rather
                    // than added to, and the remaining units are still inserted.
                    if (dataProvider.insert(Barrack.CONTENT_URI, item.toValues()) == null) {
                        feedback.errorMsg = Kingdom.instance.getString(R.string.sync_database_failed);
                    }
                    break;
                }
                case 1: {
                    String sName = Kingdom.instance.getString(R.string.cavalry);
                    Barrack item = new Barrack(i, sName, wood, stone, iron,
                                               cropSustained, power, time, health, attack, defense, movement, speed, range, attackRange);
                    if (dataProvider.insert(Barrack.CONTENT_URI, item.toValues()) == null) {
                        feedback.errorMsg = Kingdom.instance.getString(R.string.sync_database_failed);
                    }
                    break;
                }
                case 2: {
                    String sName = Kingdom.instance.getString(R.string.archer);
                    Barrack item = new Barrack(i, sName, wood, stone, iron,
                                               cropSustained, power, time, health, attack, defense, movement, speed, range, attackRange);
                    if (dataProvider.insert(Barrack.CONTENT_URI, item.toValues()) == null) {
                        feedback.errorMsg = Kingdom.instance.getString(R.string.sync_database_failed);
                    }
                    break;
                }
                case 3: {
                    String sName = Kingdom.instance.getString(R.string.catapult);
                    Barrack item = new Barrack(i, sName, wood, stone, iron,
                                               cropSustained, power, time, health, attack, defense, movement, speed, range, attackRange);
                    if (dataProvider.insert(Barrack.CONTENT_URI, item.toValues()) == null) {
                        feedback.errorMsg = Kingdom.instance.getString(R.string.sync_database_failed);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onError(Iterator iterator, BaseFeedback feedback, Object... params) {
        // The message depends only on confirm; nothing is read from the iterator.
        feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
    }
}
