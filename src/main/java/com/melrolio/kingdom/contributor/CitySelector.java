/*
 * Sends city-level military requests and keeps a 15-slot grid of CityGuardUnit objects for the
 * current city's traps and turrets. The request methods post a coded report and dispatch the reply
 * to a reused handler, and several of them add the current city's coordinates from
 * ContributorManager. loadTraps builds the grid, then posts request 214. Its handler,
 * TrapLoadHandler, fills the slots from the reply and sets the loaded flag. refreshTaskSlots then
 * lays running trap and turret tasks over the grid. The grid and the flag are static and written
 * directly by TrapLoadHandler.
 */
package com.melrolio.kingdom.contributor;

import android.database.Cursor;

import com.melrolio.kingdom.battle.CityGuardUnit;
import com.melrolio.kingdom.battle.TaskQueueUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.data.Barrack;
import com.melrolio.kingdom.data.DataProvider;
import com.melrolio.kingdom.dialog.Point;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.Iterator;

public class CitySelector {
    private static ResultHandler trainHandler = new TrainHandler();
    private static ResultHandler transportHandler = new TransportHandler();
    private static ResultHandler attackHandler = new AttackHandler();
    private static ResultHandler callbackHandler = new CallbackHandler();
    private static ResultHandler resignHandler = new ResignHandler();
    private static ResultHandler huntHandler = new HuntHandler();
    private static ResultHandler scoutHandler = new ScoutHandler();
    private static ResultHandler refuseWarHandler = new RefuseWarHandler();
    private static ResultHandler upgradeHandler = new UpgradeHandler();

    public static BaseFeedback requestRefuseWar(int passportId) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(322, LoginUtil.getPassportId(), passportId));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, refuseWarHandler);
        return feedback;
    }

    // Maps a slot number to its array index with the rows flipped
    public static int toIndex(int i) {
        // Example: slot 2 gives 2 + (2-0)*5 = 12, slot 7 gives 2 + 5 = 7, and slot 12 gives 2 + 0
        // = 2. Slots 0 to 14 map inside the 15-entry grid, while 15 would give -5.
        return i % 5 + (2 - (i / 5)) * 5;
    }

    /**
     * row becomes x unchanged and col is flipped into y, so col 0 gives y 2 and col 2 gives y 0.
     */
    public static Point toPoint(int row, int col) {
        Point pt = new Point();
        pt.x = row;
        pt.y = 2 - col;
        return pt;
    }

    /**
     * The slot is sent offset by 51, so slot 0 goes out as 51 and slot 3 as 54.
     */
    public static BaseFeedback requestTrain(int slot, int quantity) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(205, LoginUtil.getPassportId(), ContributorManager.getCurrentCity().x, ContributorManager.getCurrentCity().y,
                slot + 51, quantity));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, trainHandler);
        return feedback;
    }

    /**
     * The current city's coordinates are sent ahead of the from and destination coordinates.
     */
    public static BaseFeedback requestTransport(int fromX, int fromY, int destX, int destY, int count, int transType) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(242, LoginUtil.getPassportId(), ContributorManager.getCurrentCity().x, ContributorManager.getCurrentCity().y,
                fromX, fromY, destX, destY, count, transType));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, transportHandler);
        return feedback;
    }

    public static BaseFeedback requestAttack(int targetX, int targetY, int index, int hero, int trap_turret, int cost, int cmdId) {
        // A fixed string "1.3" is sent between cost and cmdId.
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(209, LoginUtil.getPassportId(), ContributorManager.getCurrentCity().x, ContributorManager.getCurrentCity().y,
                targetX, targetY, index, hero, trap_turret, cost, "1.3", cmdId));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, attackHandler);
        return feedback;
    }

    public static BaseFeedback requestCallback(int targetX, int targetY) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(221, LoginUtil.getPassportId(), targetX, targetY));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, callbackHandler);
        return feedback;
    }

    /**
     * The current city's coordinates come first, followed by the six arguments in their declared
     * order.
     */
    public static BaseFeedback requestHunt(int slotindex, int mode, int prop, int numkind, int numnuc, int numtown) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(219, LoginUtil.getPassportId(), ContributorManager.getCurrentCity().x,
                ContributorManager.getCurrentCity().y, slotindex, mode, prop, numkind, numnuc, numtown));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, huntHandler);
        return feedback;
    }

    public static BaseFeedback requestResign(int targetX, int targetY) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(241, LoginUtil.getPassportId(), targetX, targetY));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, resignHandler);
        return feedback;
    }

    public static BaseFeedback requestScout(int x, int y) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(240, LoginUtil.getPassportId(), x, y));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, scoutHandler);
        return feedback;
    }

    /**
     * slot packs two digits. slot/100 is the hundreds digit and (slot - slot/100*100)/10 is the
     * tens digit, while the units digit is dropped. For example, 320 sends 3 and 2, which matches
     * the enterPosition values built in loadTraps.
     */
    public static BaseFeedback requestGuardUpgrade(int slot, int type) {
        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(207, LoginUtil.getPassportId(),
                ContributorManager.getCurrentCity().x, ContributorManager.getCurrentCity().y,
                type, slot/100, (slot-slot/100*100)/10));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, upgradeHandler);
        return feedback;
    }




    private static ResultHandler trapLoadHandler = new TrapLoadHandler();

    /**
     * Holds 15 units indexed y*5 + x. The entries stay null until loadTraps first builds them.
     */
    static CityGuardUnit[] guardSlots = new CityGuardUnit[15];

    /**
     * Set to true by TrapLoadHandler after a full parse. While it is false, loadTraps rebuilds the
     * grid and refreshTaskSlots changes nothing.
     */
    static boolean loaded = false;

    public static void setLoaded(boolean v) {
        loaded = v;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static CityGuardUnit[] getGuardSlots() {
        return guardSlots;
    }

    public static BaseFeedback loadTraps() {
        // The grid is rebuilt only while not loaded. A reload after a successful load keeps the
        // same unit objects, and the handler then overwrites their fields. A failed load leaves
        // the flag false, so the next call rebuilds again.
        if (!isLoaded()) {
            // i runs over x from 0 to 4 and j over the flipped y. For example, i=3, j=2 gives
            // point (3,0), enterPosition 3*100 + 2*10 = 320, stored at index 3. i=1, j=0 gives
            // point (1,2), enterPosition 100, stored at index 11.
            for (int i = 0; i < 5; i++)
                for (int j = 0; j < 3; j++) {
                    CityGuardUnit unit = new CityGuardUnit();
                    Point pt = toPoint(i, j);
                    unit.guardX = pt.x;
                    unit.guardY = pt.y;
                    unit.enterPosition = (pt.x) * 100 + (2 - pt.y) * 10;
                    guardSlots[pt.y * 5 + pt.x] = unit;
                }
        }

        Iterator iterator = RequestHelper.post(RequestHelper.buildReport(214, LoginUtil.getPassportId(),
                ContributorManager.getCurrentCity().x, ContributorManager.getCurrentCity().y));
        BaseFeedback feedback = new BaseFeedback();
        RequestHelper.dispatch(feedback, iterator, trapLoadHandler);

        // This runs after dispatch so the task overlay sits on top of the values the handler just
        // parsed. After a failed first load it does nothing, because loaded is still false.
        refreshTaskSlots();

        return feedback;
    }

    /**
     * A single static array is reused across calls, and queryBarrack overwrites its one element
     * each time.
     */
    private static String[] selectionArgs = new String[1];

    private static String selection = "type=?";


    /**
     * Returns the first Barrack row whose type column equals slotid, or null when none match. The
     * cursor is closed in finally even if fromCursor throws.
     */
    public static Barrack queryBarrack(DataProvider dataProvider, int slotid) {
        Barrack barrack = null;
        Cursor cursor = null;
        try {
            selectionArgs[0] = String.valueOf(slotid);
            cursor = dataProvider.query(Barrack.CONTENT_URI, null, selection, selectionArgs, null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                barrack = Barrack.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return barrack;
    }

    /**
     * Each task's count is read as a slot number and turned into a grid index with toIndex. That
     * slot is then marked established with the task's end time. Task list 7 sets TRAP and list 8
     * sets TURRET.
     */
    public static void refreshTaskSlots() {
        ArrayList<TaskQueueUnit> trapTask = ContributorManager.getCurrentCity().getTaskList(7);
        if (trapTask != null && guardSlots != null && CitySelector.isLoaded()) {
            KingdomLog.info("MilitaryUtil", "taps task size:" + trapTask.size());
            for (TaskQueueUnit task : (ArrayList<TaskQueueUnit>) ContributorManager.getCurrentCity().getTaskList(7)) {
                int index = CitySelector.toIndex(task.count);
                guardSlots[index].guardType = SlotType.TRAP;
                guardSlots[index].isEstablished = true;
                guardSlots[index].endTime = task.endTime;
            }
        }

        // Turret tasks are applied after trap tasks, so a slot that appears in both lists ends up
        // as TURRET.
        ArrayList<TaskQueueUnit> turretTask = ContributorManager.getCurrentCity().getTaskList(8);
        if (turretTask != null && guardSlots != null && CitySelector.isLoaded()) {
            KingdomLog.info("MilitaryUtil", "turrets task size:" + turretTask.size());
            for (TaskQueueUnit task : turretTask) {
                int index = CitySelector.toIndex(task.count);
                guardSlots[index].guardType = SlotType.TURRET;
                guardSlots[index].isEstablished = true;
                guardSlots[index].endTime = task.endTime;
            }
        }
    }
}
