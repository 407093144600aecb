/*
 * Lists the player's current actions and routes each row's button to a follow-up step. onCreate
 * builds the adapter and fires an AllianceListTask whose reply goes to requestCallback, an
 * ActionCallbackHandler built with this activity. Rows ask configure for countdown timers, which
 * are cached in countDowns by callback id so that rebinding a row reuses the running timer. When
 * any timer ends, onCountDownFinish requests the list again. onAction picks callback, harvest or
 * battle by the unit's level, and a battle screen that returns result 2101 makes this screen
 * refresh shared data and close.
 */
package com.melrolio.kingdom.activity.action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.CountDownTextTimer;
import com.melrolio.kingdom.battle.BuildingUnit;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.AllianceListTask;
import com.melrolio.kingdom.task.city.NameLookupTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownCallback;
import com.melrolio.kingdom.views.CountDownFinishListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the list of current actions in a list view.
 * Requests the latest list and shows it; the items have buttons to open the battle,
 * call back or harvest.
 */
public class ActionsListActivity extends ActivityTemplate implements ActionCallback, CountDownFinishListener, CountDownCallback {

    /**
     * The callback method when the request returned.
     */
    public FeedbackMessageHandler requestCallback = new ActionCallbackHandler(this, this, this);

    private ListView listView;
    private ActionListAdapter adapter;

    // <callback Id,CountDownTextTimer>

    private HashMap countDowns = new HashMap();

    /**
     * The left button is made invisible in initList, so this click handler has nothing to do.
     */
    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initList, because initList looks up the list view with
        // findViewById.
        super.setupScrollLayout(savedInstanceState, R.layout.actions_list, false);
        initList();
    }

    private void initList() {
        getLeftButton().setVisibility(View.INVISIBLE);
        setTitleText(getString(R.string.action_list));
        adapter = new ActionListAdapter(this, this, this, this);

        listView = (ListView)findViewById(R.id.listview_action_list);
        // Lets the buttons inside each row take focus and clicks rather than the list row taking
        // them.
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);

        // The loading dialog is shown before the request goes out; onCountDownFinish sends the
        // same request with id 133 again.
        getLoadingDialog().show();
        AllianceListTask task = new AllianceListTask(requestCallback, 133);
        task.execute();
    }

    // /////////////////////////////////////////////////////Callback methods.
    @Override
    public void onCountDownFinish(int slotId) {
        // Any finished countdown reloads the whole list with the same request that initList sends,
        // whatever slotId it reports.
        AllianceListTask task = new AllianceListTask(requestCallback, 133);
        task.execute();
    }

    @Override
    public void configure(int callbackId, TextView textView, long tag, String prefix, int flag, long param) {
        CountDownTextTimer timer = null;
        KingdomLog.info("ActionsListActivity", "Required count down");
        if (countDowns.containsKey(callbackId)) {
            timer = (CountDownTextTimer)countDowns.get(callbackId);
            timer.setTextView(textView);
            KingdomLog.info("ActionsListActivity", "already has count down");
        } else {
            timer = createCountDown(this, callbackId, textView, tag, prefix, flag, param);
            countDowns.put(callbackId, timer);
            timer.start();
            KingdomLog.info("ActionsListActivity", "construct a new one,ID:" + callbackId);
        }
        timer.setVisible(true);
    }

    /**
     * Level 99 units use the alliance level with a limit of 20, and all others use the city level
     * with a limit of 2. For example, a city at level 5 formats the hint with (2, 5). Confirming
     * hands the unit to CallbackClickListener.
     */
    private void showCallbackDialog(BuildingUnit unit) {
        KingdomLog.info("on callback btn click");
        int level, maxCount;
        if (unit.level == 99) {
            level = AllianceHolder.getInstance().level;
            maxCount = 20;
        } else {
            level = ContributorManager.getCities().level;
            maxCount = 2;
        }
        String hint = String.format(getString(R.string.action_list_new_ver_callback_hint), maxCount, level);
        showConfirmDialog(hint, new CallbackClickListener(this, unit));
    }

    private void harvest(BuildingUnit unit) {
        getLoadingDialog().show();
        // The unit's description is the single string argument of the request, and the loading
        // dialog covers the wait.
        NameLookupTask task = new NameLookupTask(requestCallback, 147);
        task.execute(new String[] {unit.description});
    }

    private void openBattle(BuildingUnit unit) {
        // Fills the three extras that BattleActivity reads: level 99 sends the army's owner id and
        // level with warType 1, level 100 the skill's name and level with warType 2, and any other
        // level its description and its own level with warType 0. Request code 2100 is the one
        // matched in onActivityResult.
        Intent intent = new Intent(ActionsListActivity.this, BattleActivity.class);
        if (unit.level == 99) {
            intent.putExtra("fightid", unit.getArmy().getOwnerId());
            intent.putExtra("fighttype", unit.getArmy().getLevel());
            intent.putExtra("warType", 1);
        } else if (unit.level == 100) {
            intent.putExtra("fightid", unit.getSkill().getName());
            intent.putExtra("fighttype", unit.getSkill().getLevel());
            intent.putExtra("warType", 2);
        } else {
            intent.putExtra("fightid", unit.description); // battlefieldid
            intent.putExtra("fighttype", unit.level); // type
            intent.putExtra("warType", 0); // value
        }
        startActivityForResult(intent, 2100);
    }

    @Override
    public void onAction(BuildingUnit unit) {
        KingdomLog.info("Eric", "Click on onActionClick");
        // Levels 1, 5, 7, 8, 9 and 11 ask to call back, 6 harvests, and 2 and 4 open the battle.
        // Levels 99 and 100 look one step deeper at the army or skill level. Any other level does
        // nothing.
        if (unit.level == 1 || unit.level == 5
                || unit.level == 7 || unit.level == 8
                || unit.level == 9 || unit.level == 11) { // callback
            showCallbackDialog(unit);
            KingdomLog.info("ActionsListActivity", "On callback");
        } else if (unit.level == 6) {
            harvest(unit);
            KingdomLog.info("ActionsListActivity", "On harvest");
        } else if (unit.level == 2 || unit.level == 4) { // open the battle page
            openBattle(unit);
            KingdomLog.info("ActionsListActivity", "On command");

        } else if (unit.level == 99) {
            // Army level 1 or 11 asks to call back, 2 or 4 opens the battle, and any other army
            // level is ignored.
            if (unit.getArmy().getLevel() == 1 || unit.getArmy().getLevel() == 11) {
                showCallbackDialog(unit);
            } else if (unit.getArmy().getLevel() == 2 || unit.getArmy().getLevel() == 4) {
                openBattle(unit);
            }
        } else if (unit.level == 100) {
            if (unit.getSkill().getLevel() == 1) {
                // no action for this type
            } else if (unit.getSkill().getLevel() == 2) {
                openBattle(unit);
            }
        }
    }

    protected void updateList(ArrayList list) {
        // Timers are stopped while the map still holds them, and only then dropped, so configure
        // builds fresh timers for the new rows instead of reattaching old ones.
        stopCountDowns();
        countDowns.clear();
        adapter.resetViews();
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    // /////////////////////////////Callback methods for setting count down status.

    @Override
    public void setState(int callbackId) {
        // Only hides the cached timer; it stays in countDowns, and a later configure for the same
        // id shows it again.
        if (countDowns.containsKey(callbackId)) {
            KingdomLog.info("stop update the count down.lastID:" + callbackId);
            ((CountDownTextTimer)countDowns.get(callbackId)).setVisible(false);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BattleActivity sets 2101 when its command screen asks to close. A battle that ends this
        // way triggers refreshSafe(7) and closes this list too; any other result leaves the list
        // open.
        if (resultCode == 2101) {
            switch (requestCode) {
                case 2100:
                    ContributorManager.refreshSafe(7);
                    finish();
                    break;
            }
        }
    }
}
