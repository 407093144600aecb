/*
 * Parses the reply to the trap-load request into the shared CitySelector.guardSlots grid. The
 * reply is read as a flat run of string tokens. A trap count comes first, followed by that many
 * trap records, then a turret count followed by that many turret records. Each record starts with
 * the slot's two coordinates and then lists fields in a fixed order. The handler depends on
 * loadTraps having created all 15 units before the request is posted. It marks the grid loaded
 * only once both sections have been read.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.battle.CityGuardUnit;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.Iterator;

class TrapLoadHandler implements ResultHandler {
    @Override
    public void onSuccess(Iterator iterator, BaseFeedback feedback, Object... objects) {


        // All 15 slots lose their established flag and end time before parsing, so slots missing
        // from this reply do not keep earlier values. refreshTaskSlots sets these again from
        // running tasks.
        for (int i = 0; i < 15; i++) {
            CitySelector.guardSlots[i].isEstablished = false;
            CitySelector.guardSlots[i].endTime = 0;
        }

        // A non-numeric token makes Integer.valueOf throw NumberFormatException, and running out
        // of tokens makes next throw NoSuchElementException. Either one stops the parse before
        // setLoaded.
        int n = Integer.valueOf((String) iterator.next());
        for (int i = 0; i < n; i++) {
            int a = Integer.valueOf((String) iterator.next());
            int b = Integer.valueOf((String) iterator.next());
            // Example: a=3, b=0 gives (2-0)*5 + 3 = 13. a must be 0 to 4 and b 0 to 2 to stay
            // inside the 15 slots.
            int index = (2 - b) * 5 + a;
            CityGuardUnit unit = CitySelector.guardSlots[index];
            unit.guardType = SlotType.TRAP;
            // A trap record is 13 tokens: two coordinates and eleven fields, with costs[4] read
            // before costs[0] to costs[3]. The order must match the reply exactly, because one
            // token out of place shifts every field after it, including the turret count.
            unit.state = Integer.valueOf((String) iterator.next());
            unit.needTime = Long.valueOf((String) iterator.next());
            unit.costs[4] = Integer.valueOf((String) iterator.next());
            unit.maxDurability = Integer.valueOf((String) iterator.next());
            unit.durability = Integer.valueOf((String) iterator.next());
            unit.stone = Integer.valueOf((String) iterator.next());
            unit.attackBonus = Integer.valueOf((String) iterator.next());
            unit.costs[0] = Integer.valueOf((String) iterator.next());
            unit.costs[1] = Integer.valueOf((String) iterator.next());
            unit.costs[2] = Integer.valueOf((String) iterator.next());
            unit.costs[3] = Integer.valueOf((String) iterator.next());
        }

        // The turret count is read directly after the last trap record. A slot listed in both
        // sections ends up as TURRET.
        int m = Integer.valueOf((String) iterator.next());
        for (int i = 0; i < m; i++) {
            int a = Integer.valueOf((String) iterator.next());
            int b = Integer.valueOf((String) iterator.next());
            int index = (2 - b) * 5 + a;
            CityGuardUnit unit = CitySelector.guardSlots[index];
            unit.guardType = SlotType.TURRET;
            // A turret record is 17 tokens. It adds gold, iron, defenseBonus, food and speedBonus
            // between maxDurability and stone, and has no durability token.
            unit.state = Integer.valueOf((String) iterator.next());
            unit.needTime = Long.valueOf((String) iterator.next());
            unit.costs[4] = Integer.valueOf((String) iterator.next());
            unit.maxDurability = Integer.valueOf((String) iterator.next());
            unit.gold = Integer.valueOf((String) iterator.next());
            unit.iron = Integer.valueOf((String) iterator.next());
            unit.defenseBonus = Integer.valueOf((String) iterator.next());
            unit.food = Integer.valueOf((String) iterator.next());
            unit.speedBonus = Integer.valueOf((String) iterator.next());
            unit.stone = Integer.valueOf((String) iterator.next());
            unit.attackBonus = Integer.valueOf((String) iterator.next());
            unit.costs[0] = Integer.valueOf((String) iterator.next());
            unit.costs[1] = Integer.valueOf((String) iterator.next());
            unit.costs[2] = Integer.valueOf((String) iterator.next());
            unit.costs[3] = Integer.valueOf((String) iterator.next());
        }

        // Reached only when both sections have parsed without an exception.
        CitySelector.setLoaded(true);
    }

    @Override
    public void onError(Iterator iterator, BaseFeedback feedback,Object...objects) {
        // On error the grid is not touched, and the loaded flag keeps its previous value.
        feedback.errorMsg = RequestHelper.errorText(feedback.confirm);
    }
}
