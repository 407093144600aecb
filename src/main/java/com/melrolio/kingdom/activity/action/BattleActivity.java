/*
 * Runs one battle screen: it fetches the state of the fight named in the launching intent, shows
 * the four troop types of both sides, and lets the player command their own troops. onCreate
 * resets the shared FightApi fight state and queries it with a QueryTask whose reply goes to
 * requestCallback, a BattleCallbackHandler. onStart then draws whatever the shared state holds.
 * updateView refreshes the command views, the round label and the BattleView, and starts a
 * countdown whose end sends the query again while the activity is running. Tapping an own troop
 * opens CommandActivity, and its result becomes a fight plan, a withdraw request, or closing with
 * result 2101.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.battle.BattleUnit;
import com.melrolio.kingdom.contributor.FightApi;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.FightPlanTask;
import com.melrolio.kingdom.task.QueryTask;
import com.melrolio.kingdom.task.StringArgsTaskA;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.CommandView;
import com.melrolio.kingdom.views.CountDownFinishListener;
import com.melrolio.kingdom.views.PlayerSide;

public class BattleActivity extends KingdomActivty implements View.OnClickListener, CountDownFinishListener {

    private BattleUnit battleUnit;
    private TextView countdownText, roundText;

    private CommandView soldierView, horseView, archerView, catapultView;
    private CommandView oppositeSoldierView, oppositeHorseView, oppositeArcherView, oppositeCatapultView;

    private String fightId;
    private int fightType = 0, warType = 0;
    /**
     * True while CommandActivity is open. It lets updateView keep refreshing past sub-turn 100,
     * and it is cleared when a result for request code 210 arrives.
     */
    private boolean commandPending = false;

    private BattleView battleField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battle);
        // onStart runs next and reads this same shared object, so it draws a reset state rather
        // than one from an earlier fight.
        FightApi.getFightState().reset();
        initViews();
    }

    /**
     * Initial views.
     */
    private void initViews() {

        Button btnClose = (Button)findViewById(R.id.Button_Close);
        btnClose.setOnClickListener(this);
        // Troop indices 0 to 3 match the openCommand indices in onClick and the four troop bitmap
        // slots in BattleView. Opponent views get no click listener, so only the player's own
        // troops can be commanded.
        oppositeSoldierView = (CommandView)findViewById(R.id.commandview_opposite_solider);
        oppositeSoldierView.setTroop(0, PlayerSide.OPPONENT);
        oppositeHorseView = (CommandView)findViewById(R.id.commandview_opposite_horse);
        oppositeHorseView.setTroop(1, PlayerSide.OPPONENT);
        oppositeArcherView = (CommandView)findViewById(R.id.commandview_opposite_archer);
        oppositeArcherView.setTroop(2, PlayerSide.OPPONENT);
        oppositeCatapultView = (CommandView)findViewById(R.id.commandview_opposite_catapult);
        oppositeCatapultView.setTroop(3, PlayerSide.OPPONENT);

        soldierView = (CommandView)findViewById(R.id.commandview_solider);
        soldierView.setOnClickListener(this);
        soldierView.setTroop(0, PlayerSide.SELF);
        horseView = (CommandView)findViewById(R.id.commandview_horse);
        horseView.setOnClickListener(this);
        horseView.setTroop(1, PlayerSide.SELF);
        archerView = (CommandView)findViewById(R.id.commandview_archer);
        archerView.setOnClickListener(this);
        archerView.setTroop(2, PlayerSide.SELF);
        catapultView = (CommandView)findViewById(R.id.commandview_catapult);
        catapultView.setOnClickListener(this);
        catapultView.setTroop(3, PlayerSide.SELF);

        roundText = (TextView)findViewById(R.id.textview_round);

        countdownText = (TextView)findViewById(R.id.textview_countdown_timer);
        battleField = (BattleView)findViewById(R.id.battle_field);
        // request the battle data.
        Intent intent = getIntent();
        // These extras come from ActionsListActivity.openBattle; a missing int extra defaults to
        // 0.
        this.fightId = intent.getStringExtra("fightid");
        this.fightType = intent.getIntExtra("fighttype", 0);
        this.warType = intent.getIntExtra("warType", 0);
        getLoadingDialog().show();
        // The fight type goes in as the city id, the fight id as the name and the war type as the
        // slot. onCountDownFinish rebuilds the same request with id 148.
        QueryTask task = new QueryTask(requestCallback, 148);
        task.setCityId(fightType);
        task.setName(fightId);
        task.setSlot(warType);
        task.execute();
    }

    @Override
    public void onCountDownFinish(int callId) {
        // The re-query is skipped unless the status is RUN, so no loading dialog or request is
        // started otherwise.
        if (getStatus() == ActivityStatus.RUN) {
            getLoadingDialog().show();
            QueryTask task = new QueryTask(requestCallback, 148);
            task.setCityId(fightType);
            task.setName(fightId);
            task.setSlot(warType);
            task.execute();
        }
    }

    void updateView(BattleUnit unit) {
        KingdomLog.info("on updateView");
        if (unit == null) {
            return;
        }
        battleUnit = unit;
        KingdomLog.info("mBattleUnit.Round :" + battleUnit.subTurn);
        // Below sub-turn 100 the views are always refreshed. At 100 or more, only a pending
        // command keeps them refreshing; otherwise the battle-end dialog shows. For example,
        // subTurn 100 with no command screen open shows the dialog.
        if (battleUnit.subTurn < 100 || commandPending) {
            KingdomLog.info("update btn views");
            oppositeSoldierView.updateBattleUnit(battleUnit);
            oppositeHorseView.updateBattleUnit(battleUnit);
            oppositeArcherView.updateBattleUnit(battleUnit);
            oppositeCatapultView.updateBattleUnit(battleUnit);
            soldierView.updateBattleUnit(battleUnit);
            horseView.updateBattleUnit(battleUnit);
            archerView.updateBattleUnit(battleUnit);
            catapultView.updateBattleUnit(battleUnit);

            roundText.setText(String.format(getString(R.string.battle_activity_round), unit.subTurn));
            // Earlier countdowns are stopped before a new one starts, with this activity as
            // listener and id 0. startTime is multiplied by 1000, so 30 becomes a 30000 ms
            // countdown.
            stopCountDowns();
            createSimpleCountDown(this, 0, countdownText, 1000L * unit.startTime).start();
            battleField.setBattleUnit(unit);
        } else {
            showMessageDialog(getString(R.string.action_activity_battle_end), new BattleActivityCloseListener(this));
        }
    }

    private void openCommand(int troopType) {
        // The flag is set before launching, so updates that arrive while the command screen is
        // open still refresh the views.
        commandPending = true;
        CommandActivity.start(this, troopType, fightId, fightType, warType);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // commandPending is cleared for every result of this request, whichever result code comes
        // back.
        if (requestCode == 210) {
            commandPending = false;
            switch (resultCode) {
                // -1 is Activity.RESULT_OK. The chosen troop type, direction and target (each -1
                // if missing) are sent as FightPlanTask parameters 2 to 4, along with the fight
                // type, fight id and war type.
                case -1:
                    int troopType = data.getIntExtra("trooptype", -1);
                    int direction = data.getIntExtra("direction", -1);
                    int id = data.getIntExtra("target", -1);

                    getLoadingDialog().show();
                    FightPlanTask task = new FightPlanTask(requestCallback, 149);
                    task.setType(fightType);
                    task.setName(fightId);
                    task.setParam1(warType);
                    task.setParam2(troopType);
                    task.setParam3(direction);
                    task.setParam4(id);
                    task.execute();
                    break;
                case 200709:
                    KingdomLog.info("CommandActivity.REQUIRED_WITHDRAW");
                    getLoadingDialog().show();
                    // The withdraw request carries the fight id and the war type as strings, with
                    // request id 150.
                    new StringArgsTaskA(requestCallback, 150).execute(new String[] {fightId,
                            String.valueOf(warType)});
                    break;
                case 200710:
                    // 2101 with request code 2100 makes ActionsListActivity refresh and close as
                    // well, so the player leaves both screens.
                    setResult(2101);
                    finish();
                    break;
            }
        }
    }

    public FeedbackMessageHandler requestCallback = new BattleCallbackHandler(this, this, this);

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close always works. The troop views open a command only when the shared fight state's
        // finished flag is set; otherwise a notice says commanding is not allowed.
        if (id == R.id.Button_Close) {
            finish();
        } else if (FightApi.getFightState().finished) {
            switch (id) {
                case R.id.commandview_solider:
                    openCommand(0);
                    break;
                case R.id.commandview_horse:
                    openCommand(1);
                    break;
                case R.id.commandview_archer:
                    openCommand(2);
                    break;
                case R.id.commandview_catapult:
                    openCommand(3);
                    break;
            }
        } else {
            showNotice(getString(R.string.battle_activity_no_permission_command));
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Redraws from the shared fight state on every start. Right after onCreate this is the
        // freshly reset state.
        updateView(FightApi.getFightState());
    }

    @Override
    public void onStop() {
        // Countdowns are stopped on both pause and stop. onResume does not restart them; the next
        // updateView call does, such as the one in onStart.
        super.onStop();
        KingdomLog.info("unregister.");
        stopCountDowns();
    }

    @Override
    public void onPause() {
        super.onPause();
        KingdomLog.info("unregister.");
        stopCountDowns();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
