/*
 * Compound view that shows one troop slot of a battle: a troop icon, a count, an action arrow and
 * the icon of the troop it targets. setTroop must be called first to choose the slot index, 0 to
 * 3, and which side's numbers to read. updateBattleUnit then reads that slot from a BattleUnit and
 * either hides the subviews when the count is zero or less or fills them in. The action drawables
 * sit in static arrays shared by every instance and are reloaded each time an instance is built.
 */
package com.melrolio.kingdom.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.BattleUnit;
import com.melrolio.kingdom.log.KingdomLog;

public class CommandView extends LinearLayout {

    Context context;
    int troopIndex = -1;
    PlayerSide targetType;
    private TextView countText;
    private ImageView troopImage;
    private ImageView actionImage;
    private ImageView fightTargetImage;
    /**
     * Index 0 is forward, 1 is wait and 2 is backward; the reversed array holds the same drawables
     * with forward and backward swapped.
     */
    private static Drawable actionDrawables[] = new Drawable[3];
    private static Drawable reversedActionDrawables[] = new Drawable[3];
    /**
     * There are four icons, so valid troop and target indexes are 0 to 3.
     */
    private static int troopDrawables[] = {R.drawable.troop1,
            R.drawable.troop2, R.drawable.troop3, R.drawable.troop4};

    public CommandView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CommandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.battle_command_button_view, this);

        troopImage = (ImageView) findViewById(R.id.imageview_troop_type);
        countText = (TextView) findViewById(R.id.textview_count);
        actionImage = (ImageView) findViewById(R.id.imageview_action);
        fightTargetImage = (ImageView) findViewById(R.id.imageview_fight_target);

        actionDrawables[0] = getResources().getDrawable(
                R.drawable.troop_action_forward);
        actionDrawables[1] = getResources().getDrawable(
                R.drawable.troop_action_wait);
        actionDrawables[2] = getResources().getDrawable(
                R.drawable.troop_action_backward);

        reversedActionDrawables[2] = actionDrawables[0];
        reversedActionDrawables[1] = actionDrawables[1];
        reversedActionDrawables[0] = actionDrawables[2];
    }


    private void hideViews() {
        troopImage.setVisibility(INVISIBLE);
        countText.setVisibility(INVISIBLE);
        actionImage.setVisibility(INVISIBLE);
        fightTargetImage.setVisibility(INVISIBLE);
    }

    private void showViews() {
        troopImage.setVisibility(VISIBLE);
        countText.setVisibility(VISIBLE);
        actionImage.setVisibility(VISIBLE);
        fightTargetImage.setVisibility(VISIBLE);
    }

    /**
     * An index outside 0 to 3 is still stored but leaves the icon unchanged, and updateBattleUnit
     * later rejects it.
     */
    public void setTroop(int troopIndex, PlayerSide targetType) {
        this.troopIndex = troopIndex;
        this.targetType = targetType;
        if (this.troopIndex >= 0 && this.troopIndex < 4) {
            troopImage.setImageResource(troopDrawables[this.troopIndex]);
        }
    }

    public void updateBattleUnit(BattleUnit battleUnit) {
        if (battleUnit == null) {
            KingdomLog.warn("CommandView", "battle unit could not be null");
            return;
        }
        if (troopIndex < 0 || troopIndex >= 4) {
            KingdomLog.error("Attack type of battle unit was not correct.");
            return;
        }

        int number, direction, target;

        // SELF reads the attackers count; any other side, including OPPONENT, reads
        // defenderLosses.
        number = targetType == PlayerSide.SELF ? battleUnit.attackers[troopIndex]
                : battleUnit.defenderLosses[troopIndex];

        if (number <= 0) {
            hideViews();
            return;
        } else {
            showViews();
        }

        KingdomLog.info("CommandView", "self direction:" + battleUnit.attackerTroops[troopIndex]);
        if (targetType == PlayerSide.SELF) {
            countText.setText(String.valueOf(battleUnit.attackers[troopIndex]));
            direction = battleUnit.attackerTroops[troopIndex];
            target = battleUnit.defenderTroops[troopIndex];
        } else if (targetType == PlayerSide.OPPONENT) {
            countText.setText(String.valueOf(battleUnit.defenderLosses[troopIndex]));
            direction = battleUnit.healed[troopIndex];
            target = battleUnit.wounded[troopIndex];
        } else {
            direction = -1;
            target = -1;
        }

        // Valid directions are 1 to 3 and valid targets are 0 to 3; any other value is logged and
        // the action and target images are left unchanged.
        if (direction <= 0 || direction >= 4 || target < 0 || target >= 4) {
            Object values[] = new Object[]{direction, target};
            KingdomLog.error("CommandView", String.format(
                    "direction or target error.direction:%1$d,target:%2$d", values));
            return;
        }

        // direction counts from 1. For SELF, direction 1 picks reversed[0], which is the backward
        // drawable, and direction 3 picks forward; for the opponent, direction 1 picks forward.
        if (targetType == PlayerSide.SELF) {
            actionImage.setImageDrawable(reversedActionDrawables[direction - 1]);
        } else {
            actionImage.setImageDrawable(actionDrawables[direction - 1]);
        }

        actionImage.setAdjustViewBounds(true);
        fightTargetImage.setImageResource(troopDrawables[target]);
        fightTargetImage.setAdjustViewBounds(true);

    }
}
