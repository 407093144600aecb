/*
 * Shows the four production buildings of one resource, chosen by the structuretype extra, each
 * with its level, output and an upgrade or speed-up button. It also shows a countdown for a
 * running production boost. onCreate allocates the view arrays, picks the resource icon and name,
 * binds the views and refreshes; data-loaded callbacks and successful returns from child screens
 * refresh again. Upgrade clicks open ResourceUpgradeActivity for a slot, speed-up clicks open
 * SpeedUpTaskActivity for that slot's first queued task, and the left button opens
 * ProductionEnhanceActivity.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.battle.BuildingInfo;
import com.melrolio.kingdom.battle.TaskQueueUnit;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.CountDownFinishListener;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedUpListener;
import com.melrolio.kingdom.views.ToggleListener;

public class FactoryActivity extends MineActivity implements
        CountDownFinishListener, ToggleListener, SpeedUpListener {
    /**
     * Four entries each, where index i is slot i. They are allocated in onCreate and filled in
     * initViews, so both must run before refresh.
     */
    TextView levelViews[];
    TextView outputViews[];
    TextView leftTimeViews[];
    TextView upgradeTimeViews[];
    KingdomToggleButton upgradeButtons[];
    TextView enhanceHintView;

    /**
     * This activity, used as the context for the intents it starts.
     */
    Context context;

    /**
     * Resource kind from the intent: 0 to 3 pick wood, stone, iron or food in loadResources and
     * index timers in refresh.
     */
    private int structureType = -1;

    /**
     * Stay -1 unless loadResources recognizes structureType.
     */
    private int imageRes = -1;
    private int nameRes = -1;

    private void updateUpgradeButton(KingdomToggleButton button,
            TextView textView, int task) {
        // task is the slot's structure key. A queued task gives speed-up mode and a countdown with
        // id 65538; otherwise the time view is hidden.
        final TaskQueueUnit taskUnit = ContributorManager.getCurrentCity()
                .getFirstTask(task);
        if (taskUnit != null) {
            button.showSpeedUp();
            countDown(this, 65538,
                    textView, taskUnit.endTime * 1000L).start();
        } else {
            button.showNormal();
            textView.setVisibility(View.INVISIBLE);
        }
    }

    private int getTaskIndex(int index) {
        // Slot keys use tens for the resource and units for the slot. For example, structureType 2
        // and index 1 give 3*10+2 = 32, so wood's slots are 11 to 14.
        return (structureType + 1) * 10 + index + 1;
    }

    private int getStructureId(int i) {
        // Same formula as getTaskIndex, so the building and its task share one key.
        return (structureType + 1) * 10 + i + 1;
    }

    private void loadResources() {
        KingdomLog.info("FactoryActivity", "reload factories");

        // Any other value leaves imageRes and nameRes at -1.
        switch (structureType) {
            case 0:
                imageRes = R.drawable.resource_wood;
                nameRes = R.string.resource_wood;
                break;
            case 1:
                imageRes = R.drawable.resource_stone;
                nameRes = R.string.resource_stone;
                break;
            case 2:
                imageRes = R.drawable.resource_iron;
                nameRes = R.string.resource_iron;
                break;
            case 3:
                imageRes = R.drawable.resource_crop;
                nameRes = R.string.resource_food;
                break;
        }
    }

    private void initViews() {
        // The title uses the resource name, and all four slot icons show the same resource image.
        setTitleText(nameRes);
        setLeftButtonText(R.string.factory_enhance);

        ((ImageView) findViewById(R.id.imageview_resource1))
                .setImageDrawable(getResources().getDrawable(imageRes));
        ((ImageView) findViewById(R.id.imageview_resource2))
                .setImageDrawable(getResources().getDrawable(imageRes));
        ((ImageView) findViewById(R.id.imageview_resource3))
                .setImageDrawable(getResources().getDrawable(imageRes));
        ((ImageView) findViewById(R.id.imageview_resource4))
                .setImageDrawable(getResources().getDrawable(imageRes));

        // In every slot, leftTimeViews and upgradeTimeViews are bound to the same TextView;
        // refresh writes countdowns through upgradeTimeViews.
        levelViews[0] = ((TextView) findViewById(R.id.TextViewFactoryLevel1));
        outputViews[0] = ((TextView) findViewById(R.id.TextViewFactoryOuptput1));
        leftTimeViews[0] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime1));
        upgradeButtons[0] = (KingdomToggleButton) findViewById(R.id.ButtonUpgrade1);
        upgradeTimeViews[0] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime1));

        levelViews[1] = ((TextView) findViewById(R.id.TextViewFactoryLevel2));
        outputViews[1] = ((TextView) findViewById(R.id.TextViewFactoryOuptput2));
        leftTimeViews[1] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime2));
        upgradeButtons[1] = (KingdomToggleButton) findViewById(R.id.ButtonUpgrade2);
        upgradeTimeViews[1] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime2));

        levelViews[2] = ((TextView) findViewById(R.id.TextViewFactoryLevel3));
        outputViews[2] = ((TextView) findViewById(R.id.TextViewFactoryOuptput3));
        leftTimeViews[2] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime3));
        upgradeButtons[2] = (KingdomToggleButton) findViewById(R.id.ButtonUpgrade3);
        upgradeTimeViews[2] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime3));

        levelViews[3] = ((TextView) findViewById(R.id.TextViewFactoryLevel4));
        outputViews[3] = ((TextView) findViewById(R.id.TextViewFactoryOuptput4));
        leftTimeViews[3] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime4));
        upgradeButtons[3] = (KingdomToggleButton) findViewById(R.id.ButtonUpgrade4);
        upgradeTimeViews[3] = ((TextView) findViewById(R.id.TextViewFactoryLeftTime4));

        // Shows the production boost countdown started in refresh.
        enhanceHintView = (TextView) findViewById(R.id.textView_enhance_production_hint);

        getLeftButton().setTextColor(getResources().getColor(R.color.green));
    }

    @Override
    public void onLeftButtonClick() {
        // Request code 602 makes onActivityResult refresh after a successful boost.
        Intent intent = new Intent(context, ProductionEnhanceActivity.class);
        intent.putExtra("structuretype", structureType);
        startActivityForResult(intent, 602);
    }

    @Override
    public void onCountDownFinish(int eventid) {
        // 65537 is the boost countdown id; the slot countdowns use 65538 and take the other
        // branch, which reloads with a different argument.
        if (eventid == 65537) {
            ContributorManager.refreshSafe(2);
        } else {
            ContributorManager.refreshSafe(6);
        }
    }

    @Override
    public void onToggleClicked(KingdomToggleButton button, int toggle) {

        int index = -1;

        // Maps the button to its slot; an unknown button keeps -1 and nothing is started.
        switch (button.getId()) {
            case R.id.ButtonUpgrade1:
                index = 0;
                break;
            case R.id.ButtonUpgrade2:
                index = 1;
                break;
            case R.id.ButtonUpgrade3:
                index = 2;
                break;
            case R.id.ButtonUpgrade4:
                index = 3;
                break;
        }
        if (index != -1) {
            Intent intent = new Intent(context, ResourceUpgradeActivity.class);
            // The title concatenates the upgrade label, a space, then the resource name and slot
            // number with no space between them; index 2 ends in 3.
            intent.putExtra("structuretype", getStructureId(index));
            intent.putExtra("structuretitle", String.format(
                    "%1$s %2$s%3$d",
                    getString(R.string.resource_upgrade_upgrade),
                    getString(nameRes), (index + 1)));
            // Request code 196609 triggers a refresh on a successful return.
            startActivityForResult(intent, 196609);
        }
    }

    @Override
    protected void onKingdomLoaded() {
        KingdomLog.info("loaded kingdom info.");
        refresh();
    }

    @Override
    protected void onCityLoaded() {

        KingdomLog.info("loaded city info.");
        refresh();
    }

    @Override
    public void onToggle(KingdomToggleButton button, int toggle) {
        int index = -1;

        switch (button.getId()) {
            case R.id.ButtonUpgrade1:
                index = 0;
                break;
            case R.id.ButtonUpgrade2:
                index = 1;
                break;
            case R.id.ButtonUpgrade3:
                index = 2;
                break;
            case R.id.ButtonUpgrade4:
                index = 3;
                break;
        }
        final TaskQueueUnit taskUnit = ContributorManager.getCurrentCity()
                .getFirstTask(getTaskIndex(index));
        // The speed-up screen opens only when the slot is recognized and its key has a queued
        // task.
        if (index != -1 && taskUnit != null) {
            Intent intent = new Intent(context, SpeedUpTaskActivity.class);
            intent.putExtra("TaskID", taskUnit.taskId);
            startActivityForResult(intent, android.R.raw.loaderror);
        }
    }

    @Override
    protected void onTaskQueueLoaded() {
        KingdomLog.info("loaded city task queue.");
        // Closing the loading dialog here ends the wait started elsewhere for the task queue.
        getLoadingDialog().dismiss();
        refresh();
    }

    @Override
    protected void refresh() {
        // Stops the old slot and boost timers before new ones are started below.
        cancelCountDowns();
        // Reads each slot's building by its derived key and writes level and output as plain label
        // plus number.
        for (int i = 0; i < 4; i++) {
            BuildingInfo struct = ContributorManager.getCurrentCity()
                    .getBuilding(getStructureId(i));
            levelViews[i].setText(getResources().getString(R.string.level)
                    + struct.level);
            outputViews[i].setText(getResources().getString(
                    R.string.factory_output)
                    + struct.output);

            // Only level exactly 20 hides the button; every other level gets a normal or speed-up
            // button.
            if (struct.level == 20) {
                upgradeButtons[i].setVisibility(View.INVISIBLE);
            } else {
                updateUpgradeButton(upgradeButtons[i],
                        upgradeTimeViews[i], getTaskIndex(i));
            }
        }

        // The boost countdown gets a format whose single %1$s slot follows the hint text.
        String format = getString(R.string.resource_enhance_hint) + " %1$s";
        KingdomLog
                .info("FactoryActivity",
                        "ProduceEndTime["
                                + structureType
                                + "]:"
                                + ContributorManager.getCurrentCity().timers[structureType]);
        // timers[structureType] is an end time in seconds. A positive value is converted to
        // milliseconds for the countdown, and zero or less hides the hint.
        if (ContributorManager.getCurrentCity().timers[structureType] > 0L) {
            countDown(this, 65537,
                    enhanceHintView, ContributorManager.getCurrentCity().timers[structureType] * 1000L,
                    format).start();
        } else {
            enhanceHintView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Anything but RESULT_OK leaves the screen as it is.
        if (resultCode != -1)
            return;

        switch (requestCode) {
            case 602:
                refresh();
                break;
            case 196609:
                refresh();
                break;
            // Returning from speed-up requests a reload and also refreshes immediately with the
            // data already held.
            case android.R.raw.loaderror:
                ContributorManager.refreshSafe(2);
                refresh();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // MineActivity.onCreate sets the layout, which must exist before initViews looks views up.
        super.onCreate(savedInstanceState);

        context = this;

        // A missing extra gives -1, which matches no case in loadResources.
        structureType = this.getIntent().getIntExtra(
                "structuretype", -1);

        levelViews = new TextView[4];
        outputViews = new TextView[4];
        leftTimeViews = new TextView[4];
        upgradeTimeViews = new TextView[4];
        upgradeButtons = new KingdomToggleButton[4];

        // loadResources must come before initViews, which reads nameRes and imageRes.
        loadResources();
        initViews();
        refresh();
    }
}
