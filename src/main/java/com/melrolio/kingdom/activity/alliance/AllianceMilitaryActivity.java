/*
 * Shows the alliance barracks: the total of each of four troop kinds and, for each kind that has
 * an entry in the alliance train queue, a countdown and a speed-up button. The totals and the
 * queue come from the AllianceHolder singleton. On create the data is synced through handler, or
 * queried if the sync is refused. A train button opens AllianceTrainActivity with that troop's
 * barrack figures. A speed-up button opens AllianceSpeedUpTaskActivity with the queue entry's id.
 * An OK result from either screen, or an ended countdown, refetches with DefaultFetchTask through
 * callback. updateViews cancels every countdown before it builds new ones.
 */
package com.melrolio.kingdom.activity.alliance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.AllianceHolder;
import com.melrolio.kingdom.contributor.CitySelector;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.ContributorSync;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.data.Barrack;
import com.melrolio.kingdom.data.DataProvider;
import com.melrolio.kingdom.battle.AllianceTrainQueueUnit;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.request.DefaultFetchTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownFinishListener;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedUpListener;
import com.melrolio.kingdom.views.ToggleListener;

import java.util.ArrayList;
import java.util.Iterator;

public class AllianceMilitaryActivity extends ActivityTemplate
        implements CountDownFinishListener, ToggleListener, SpeedUpListener {
    /**
     * Set to this in onCreate and used as the intent context when opening the speed-up screen.
     */
    private Context context;
    private DataProvider gameData;
    private KingdomToggleButton horsesButton;
    private TextView horsesStatus;
    private TextView horsesTotal;
    private KingdomToggleButton soldiersButton;
    private TextView soldiersStatus;
    private TextView soldiersTotal;
    private KingdomToggleButton archersButton;
    private KingdomToggleButton catapultsButton;
    private TextView archersTotal;
    private TextView catapultsTotal;
    private TextView archersStatus;
    private TextView catapultsStatus;
    /**
     * Request code for the train screen, matched in onActivityResult.
     */
    private static final int REQUEST_TRAIN = 401;
    /**
     * Passed to syncDatabase in onCreate.
     */
    public Handler handler = new MilitaryMessageHandler(this);
    /**
     * Receives the results of the fetch and query tasks started here.
     */
    public FeedbackMessageHandler callback = new MilitaryCallback(this, this, this);

    /**
     * Appends the number straight after the label text, so a total of 120 shows as the label
     * followed by 120.
     */
    private void setTotalText(TextView totalTextView, int totalQuantity) {
        totalTextView.setText(getResources().getText(R.string.barracks_txt_total).toString() + totalQuantity);
    }

    /**
     * Scans the alliance queue for the first entry with the given action type. On a match it
     * starts a countdown to that entry's finish time, switches the button to speed-up, and
     * returns, so at most one entry per type is shown. With no match the button goes back to
     * normal and the status is cleared.
     */
    private void updateTrainStatus(TextView statusTextView, KingdomToggleButton speedUpButton, int taskType) {
        ArrayList<AllianceTrainQueueUnit> allianceTrainQueue = AllianceHolder.getInstance().getTrainQueue();
        Iterator iterator = allianceTrainQueue.iterator();
        while (iterator.hasNext()) {
            AllianceTrainQueueUnit item = (AllianceTrainQueueUnit) iterator.next();
            if (item.getActionType() == taskType) {
                // The count is appended to the label, and the %1$s placeholder is passed to
                // createCountDown along with the finish time.
                String text =
                        getResources().getText(R.string.barracks_txt_traning).toString() + item.getCount() + ", %1$s";
                KingdomLog.info("sys time:" + ContributorManager.getElapsedTime());
                KingdomLog.info("finish time:" + item.getFinishTime());
                // All four troop kinds use countdown id 65539, so whichever ends first triggers
                // the refetch in onCountDownFinish.
                createCountDown(this, 65539, statusTextView, item.getFinishTime(), text).start();
                speedUpButton.showSpeedUp();
                return;
            }
        }
        // not in queue
        speedUpButton.showNormal();
        // Clears any status text left from an earlier render.
        statusTextView.setText("");
    }

    private void initViews() {
        setTitleText(R.string.barracks);
        // The left button is hidden and onLeftButtonClick does nothing.
        getLeftButton().setVisibility(View.INVISIBLE);
        findViewById(R.id.textview_barracks_level).setVisibility(View.INVISIBLE);
        soldiersButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_soliders);
        // Each button gets the train label for its normal mode; updateTrainStatus switches between
        // that mode and speed-up.
        soldiersButton.setNormalText(getString(R.string.train));
        horsesButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_horses);
        horsesButton.setNormalText(getString(R.string.train));
        archersButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_archers);
        archersButton.setNormalText(getString(R.string.train));
        catapultsButton = (KingdomToggleButton) findViewById(R.id.button_train_speedup_catapults);
        catapultsButton.setNormalText(getString(R.string.train));
        soldiersTotal = (TextView) findViewById(R.id.textview_solider_total);
        horsesTotal = (TextView) findViewById(R.id.textview_horses_total);
        archersTotal = (TextView) findViewById(R.id.textview_archers_total);
        catapultsTotal = (TextView) findViewById(R.id.textview_catapults_total);
        soldiersStatus = (TextView) findViewById(R.id.textview_soliders_train_status);
        horsesStatus = (TextView) findViewById(R.id.textview_horses_train_status);
        archersStatus = (TextView) findViewById(R.id.textview_archer_train_status);
        catapultsStatus = (TextView) findViewById(R.id.textview_catapults_train_status);
    }

    @Override
    public void onLeftButtonClick() {
    }

    @Override
    public void onCountDownFinish(int id) {
        switch (id) {
            case 65539:
                getLoadingDialog().show();
                new DefaultFetchTask(callback, 49).execute();

                break;
            default:
                break;
        }
    }

    @Override
    public void onToggleClicked(KingdomToggleButton toggleButton, int state) {
        // The troop types 0–3 passed to queryBarrack are one lower than the queue action types 1–4
        // used in onToggle and updateViews for the same buttons.
        int trainType;
        switch (toggleButton.getId()) {
            case R.id.button_train_speedup_soliders:
                trainType = 0;
                break;
            case R.id.button_train_speedup_horses:
                trainType = 1;
                break;
            case R.id.button_train_speedup_archers:
                trainType = 2;
                break;
            case R.id.button_train_speedup_catapults:
                trainType = 3;
                break;
            default:
                trainType = -1;
                break;
        }
        KingdomLog.info("AllianceMilitaryActivity", "On Upgrade,mTrooptraintype:" + trainType);
        // A button id not in the switch gives -1, and nothing opens. If queryBarrack finds no
        // record, the click is only logged.
        if (trainType != -1) {
            Barrack barrackInfo = CitySelector.queryBarrack(gameData, trainType);
            if (barrackInfo == null) {
                KingdomLog.info("AllianceMilitaryActivity",
                        "Can't find target troop info,mTrooptraintype is" + trainType);
            } else {
                KingdomLog.info("onLeftBtnClick,troop.mType:" + barrackInfo.type);
                Intent intent = new Intent(this, AllianceTrainActivity.class);
                // AllianceTrainActivity reads traintype as 0 to 3 to pick its title icon, and
                // reads these keys exactly as written here, including the trailing colon and
                // space; "Crop Consumption: " carries barrackInfo.money.
                intent.putExtra("traintype", barrackInfo.type);
                intent.putExtra("wood", barrackInfo.wood);
                intent.putExtra("iron", barrackInfo.iron);
                intent.putExtra("stone", barrackInfo.stone);
                intent.putExtra("crop", barrackInfo.crop);
                intent.putExtra("person", barrackInfo.person);
                intent.putExtra("time", barrackInfo.time);
                intent.putExtra("Life: ", barrackInfo.life);
                intent.putExtra("Attack: ", barrackInfo.attack);
                intent.putExtra("Defense: ", barrackInfo.defense);
                intent.putExtra("Range: ", barrackInfo.range);
                intent.putExtra("Speed: ", barrackInfo.speed);
                intent.putExtra("Overload: ", barrackInfo.overload);
                intent.putExtra("Crop Consumption: ", barrackInfo.money);

                this.startActivityForResult(intent, REQUEST_TRAIN);
            }
        }
    }

    @Override
    public void onToggle(KingdomToggleButton toggleButton, int state) {
        // The action types 1–4 must stay in step with the values that updateViews passes to
        // updateTrainStatus.
        int taskType;
        switch (toggleButton.getId()) {
            case R.id.button_train_speedup_soliders:
                taskType = 1;
                break;
            case R.id.button_train_speedup_horses:
                taskType = 2;
                break;
            case R.id.button_train_speedup_archers:
                taskType = 3;
                break;
            case R.id.button_train_speedup_catapults:
                taskType = 4;
                break;
            default:
                return;
        }
        KingdomLog.info("AllianceMilitaryActivity", "On SpeedUp,mTaskType:" + taskType);
        ArrayList<AllianceTrainQueueUnit> allianceTrainQueue = AllianceHolder.getInstance().getTrainQueue();
        Iterator iterator = allianceTrainQueue.iterator();
        // Opens the speed-up screen for the first queue entry of this action type, passing its
        // action id as TaskID. If no entry matches, nothing opens.
        while (iterator.hasNext()) {
            AllianceTrainQueueUnit item = (AllianceTrainQueueUnit) iterator.next();
            if (item.getActionType() == taskType) {
                Intent intent = new Intent(context, AllianceSpeedUpTaskActivity.class);
                intent.putExtra("TaskID", item.getActionId());
                // A framework resource id serves as the request code, and onActivityResult matches
                // the same constant.
                startActivityForResult(intent, android.R.raw.loaderror);
                break;
            }
        }
    }

    @Override
    protected void updateViews() {
        // Cancelling first stops the countdowns from the previous render before updateTrainStatus
        // starts new ones.
        cancelCountDowns();
        // troop1 to troop4 go to the buttons in the same order as the queue action types 1 to 4
        // below.
        setTotalText(soldiersTotal, AllianceHolder.getInstance().troop1);
        setTotalText(horsesTotal, AllianceHolder.getInstance().troop2);
        setTotalText(archersTotal, AllianceHolder.getInstance().troop3);
        setTotalText(catapultsTotal, AllianceHolder.getInstance().troop4);
        updateTrainStatus(soldiersStatus, soldiersButton, 1);
        updateTrainStatus(horsesStatus, horsesButton, 2);
        updateTrainStatus(archersStatus, archersButton, 3);
        updateTrainStatus(catapultsStatus, catapultsButton, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored. Both request codes lead to the same refetch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TRAIN:
                    KingdomLog.info("result ACTIVITY_BARRACK_TRAIN_DIALOG");
                    this.getLoadingDialog().show();
                    new DefaultFetchTask(this.callback, 49).execute();
                    break;
                case android.R.raw.loaderror:
                    KingdomLog.info("result AllianceSpeedUpTaskActivity.ACTIVITY_TASK_SPEEDUP_DIALOG");
                    this.getLoadingDialog().show();
                    new DefaultFetchTask(this.callback, 49).execute();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.barracks);
        this.context = this;
        // onToggleClicked uses gameData to look up barrack figures by troop type.
        gameData = DataProvider.getInstance();
        initViews();
        // When syncDatabase returns false, the data is requested with a query instead, behind the
        // loading dialog.
        if (!ContributorSync.syncDatabase(this, DatabaseType.BARRACKS_DATABASE, handler)) {
            this.getLoadingDialog().show();
            new com.melrolio.kingdom.task.request.VoidQueryTask(this.callback, 272).execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running countdowns when the screen is destroyed.
        cancelCountDowns();
    }
}
