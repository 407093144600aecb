/*
 * Shows one upgradable building. It looks the building up in the current city by its structure
 * type and shows its level, its capacity or output, and the five upgrade costs against what the
 * city holds. It also shows the build time and switches the left button between upgrade and
 * speed-up modes. Subclasses call setupLayout with a structure type, which binds the views and
 * runs refresh; refresh runs again whenever kingdom, city or task queue data arrive. A running
 * task starts a countdown whose end asks ContributorManager to reload, and an upgrade click sends
 * a BuildingUpgradeTask that reports to upgradeCallback.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.task.SpeedUpTaskActivity;
import com.melrolio.kingdom.battle.BuildingInfo;
import com.melrolio.kingdom.battle.TaskQueueUnit;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.BuildingUpgradeTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.CountDownFinishListener;
import com.melrolio.kingdom.views.KingdomToggleButton;
import com.melrolio.kingdom.views.SpeedUpListener;
import com.melrolio.kingdom.views.ToggleListener;

public abstract class DepotActivity extends ActivityTemplate implements CountDownFinishListener, ToggleListener, SpeedUpListener {

    /**
     * Building key passed to getBuilding, getFirstTask and BuildingUpgradeTask; set once in
     * setupLayout.
     */
    private int structureType;
    private TextView typeHintView;
    /**
     * Replaced on each refresh and null until a refresh finds the building; subclasses read it
     * through getBuildingInfo.
     */
    private BuildingInfo buildingInfo;
    private TextView currentLevelView;
    private TextView currentCapacityView;
    private TextView nextLevelView;
    private TextView woodView;
    private TextView stoneView;
    private TextView ironView;
    private TextView foodView;
    private TextView personView;
    private TextView needTimeView;
    private LinearLayout updateRequireLayout;

    /**
     * With -1, showRequirement treats every cost of zero or more as missing until setLimits stores
     * real amounts.
     */
    private int woodLimit = -1;
    private int stoneLimit = -1;
    private int ironLimit = -1;
    private int foodLimit = -1;
    private int personLimit = -1;

    /**
     * Selects the labels: 0 shows capacity, 1 hides the lines, and any other value, including the
     * default -1, shows output.
     */
    private int levelType = -1;

    /**
     * Receives the result of every BuildingUpgradeTask started from onToggleClicked.
     */
    public FeedbackMessageHandler upgradeCallback = new DepotListener(this, this, this);

    // returns 1 when the available amount does not cover the requirement
    private int showRequirement(int has, int need, int subviewid) {

        boolean missing = false;
        // Writes the cost with a leading space, then colours it. For example, has 300 and need 450
        // gives red and 1; has 450 and need 450 gives black and 0.
        final TextView subview = (TextView) findViewById(subviewid);
        subview.setText(String.format(" %1$d", need));
        if (has < need) {
            subview.setTextColor(getResources().getColor(R.color.red));
            missing = true;
        } else {
            subview.setTextColor(getResources().getColor(R.color.black));
        }
        return missing ? 1 : 0;
    }

    /**
     * The left button's upgrade and speed-up actions arrive through onToggleClicked and onToggle,
     * so nothing happens here.
     */
    @Override
    public void onLeftButtonClick() {

    }

    @Override
    public void onCountDownFinish(int eventid) {
        // 65537 is the id refresh gives the upgrade countdown. When it ends, the loading dialog is
        // shown and a reload is requested; other ids are ignored.
        switch (eventid) {
            case 65537:
                getLoadingDialog().show();
                ContributorManager.refreshSafe(6);
                break;
            default:
                break;
        }
    }

    /**
     * The order wood, stone, iron, food, person matches costs[0] to costs[4] in
     * updateRequirements, so these must be set before it runs.
     */
    public final void setLimits(int woodlimit, int stonelimit, int ironlimit,
            int foodlimit, int personlimit) {
        this.woodLimit = woodlimit;
        this.stoneLimit = stonelimit;
        this.ironLimit = ironlimit;
        this.foodLimit = foodlimit;
        this.personLimit = personlimit;
    }

    @Override
    public void setupLayout(Bundle savedInstanceState, int structuretype) {
        // The layout is fixed to R.layout.depot. findViews must run before refresh, which writes
        // into the bound views.
        super.setupLayout(savedInstanceState, R.layout.depot);

        this.structureType = structuretype;

        findViews();
        refresh();
        addBadge(this, R.id.activity_template_leftBtn_relative);
    }

    public final void updateRequirements(BuildingInfo buildingInfo) {
        // Each showRequirement call sits left of "&& ok" so it still runs after an earlier
        // shortage; for example, missing wood still lets the stone cost be painted.
        boolean ok = showRequirement(woodLimit, buildingInfo.costs[0],
                R.id.TextViewWood) != 1;
        ok = showRequirement(stoneLimit, buildingInfo.costs[1], R.id.TextViewStone) != 1 && ok;
        ok = showRequirement(ironLimit, buildingInfo.costs[2], R.id.TextViewIron) != 1 && ok;
        ok = showRequirement(foodLimit, buildingInfo.costs[3], R.id.TextViewFood) != 1 && ok;
        ok = showRequirement(personLimit, buildingInfo.costs[4], R.id.TextViewPerson) != 1 && ok;

        // Also placed first so the extra requirement rows are always filled, even once ok is
        // already false.
        ok = UpdateRequireView.fillBuildingRequirements(updateRequireLayout, buildingInfo)
                && ok;

        // In speed-up mode the button's validity is left untouched; only the normal upgrade mode
        // is enabled or disabled by the cost check.
        if (!getLeftButton().isSpeedUp()) {
            getLeftButton().setValid(ok);
        }
        // needTime is multiplied by a long 1000, so 90 becomes 90000L without int overflow.
        needTimeView.setText(String.format(" %1$s", TextUtils2
                .formatDuration(buildingInfo.needTime * 1000L)));
    }

    @Override
    public void onToggleClicked(KingdomToggleButton button, int toggle) {

        // Only the left button starts an upgrade. The loading dialog is shown before the
        // asynchronous task for this structure type is sent.
        if (button.getId() == getLeftButton().getId()) {
            getLoadingDialog().show();

            new BuildingUpgradeTask(upgradeCallback, 73)
                    .execute(structureType);
        }
    }

    /**
     * Passing true removes the hint view from its parent; false does nothing, and a removed view
     * is never added back. The call relies on refresh having bound typeHintView.
     */
    public final void hideTypeHint(boolean hide) {
        if (hide == true) {
            ((LinearLayout) findViewById(R.id.layout_depot_linear))
                    .removeView(typeHintView);
        }
    }

    @Override
    protected void onKingdomLoaded() {
        // Kingdom, city and task queue arrivals all rerun the same full refresh.
        refresh();
    }

    @Override
    protected void onCityLoaded() {
        refresh();
    }

    /**
     * Read by refresh, setCapacityText and setNextLevelText, so it takes effect on the next
     * refresh.
     */
    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    @Override
    public void onToggle(KingdomToggleButton button, int toggle) {
        if (button.getId() == getLeftButton().getId()) {
            // Opens the speed-up screen for the first queued task of this structure; its request
            // code is matched again in onActivityResult. With no task, only a warning is logged.
            final TaskQueueUnit taskUnit = ContributorManager.getCurrentCity()
                    .getFirstTask(structureType);
            if (taskUnit != null) {
                Intent intent = new Intent(this, SpeedUpTaskActivity.class);
                intent.putExtra("TaskID", taskUnit.taskId);
                startActivityForResult(intent, android.R.raw.loaderror);
            } else {
                KingdomLog.warn("Could not found task:" + structureType);
            }

        }
    }

    public final void setTypeHint(String hint) {
        // Needs typeHintView, which refresh assigns.
        typeHintView.setText(hint);
    }

    @Override
    protected void onTaskQueueLoaded() {
        refresh();
    }

    public final void setTypeHintRes(int resId) {
        setTypeHint(getString(resId));
    }

    public final void setCurrentCapacity(String capacity) {
        // Same view that setCapacityText fills; whichever call runs last decides the text, and
        // MainBuildingActivity calls this after the depot refresh.
        TextView capacityText = (TextView) findViewById(R.id.TextViewDepotCurrentLevelCapactiy);
        capacityText.setText(capacity);
    }

    public final void setCurrentLevel(int level) {
        // The level is inserted into the localized depot_current_level pattern.
        currentLevelView.setText(String.format(
                getString(R.string.depot_current_level), level));
    }

    public final void setNextCapacity(String capacity) {
        TextView capacityText = (TextView) findViewById(R.id.TextViewDepotNextLevelCapactiy);
        capacityText.setText(capacity);
    }

    /**
     * nextLevelView is bound to the next-level capacity text, which setNextLevelText fills.
     */
    public void findViews() {
        currentLevelView = (TextView) findViewById(R.id.TextViewDepotCurrentLevel);
        currentCapacityView = (TextView) findViewById(R.id.TextViewDepotCurrentLevelCapactiy);
        nextLevelView = (TextView) findViewById(R.id.TextViewDepotNextLevelCapactiy);
        woodView = (TextView) findViewById(R.id.TextViewWood);
        stoneView = (TextView) findViewById(R.id.TextViewStone);
        ironView = (TextView) findViewById(R.id.TextViewIron);
        foodView = (TextView) findViewById(R.id.TextViewFood);
        personView = (TextView) findViewById(R.id.TextViewPerson);
        needTimeView = (TextView) findViewById(R.id.TextViewNeedTime);
        updateRequireLayout = (LinearLayout) findViewById(R.id.update_require);
    }

    public void refreshView() {
        refresh();
    }

    /**
     * The view is made visible again in branches 0 and other, because an earlier call with
     * levelType 1 may have hidden it.
     */
    public final void setCapacityText(int capacity) {
        if (levelType == 0) {
            currentCapacityView.setVisibility(View.VISIBLE);
            currentCapacityView.setText(String.format(
                    getString(R.string.depot_current_level_capacity), capacity));
        } else if (levelType == 1) {
            currentCapacityView.setVisibility(View.GONE);
        } else {
            currentCapacityView.setVisibility(View.VISIBLE);
            currentCapacityView.setText(String.format(
                    getString(R.string.depot_current_level_output), capacity));
        }
    }

    public BuildingInfo getBuildingInfo() {
        return buildingInfo;
    }

    /**
     * Unlike setCapacityText, only levelType 1 changes visibility here; the other branches just
     * set the text.
     */
    public final void setNextLevelText(int capacity) {
        if (levelType == 0) {
            nextLevelView.setText(String.format(
                    getString(R.string.depot_next_level_capacity), capacity));
        } else if (levelType == 1) {
            nextLevelView.setVisibility(View.GONE);
        } else {
            nextLevelView.setText(String.format(
                    getString(R.string.depot_next_level_output), capacity));
        }

    }

    @Override
    protected void refresh() {
        // Cancels running timers first, so repeated refreshes do not leave several countdowns
        // writing to the same view.
        cancelCountDowns();
        getLeftButton().setNormalText(getString(R.string.resource_upgrade));

        // Without a current city the screen closes and nothing below runs; subclasses check
        // isFinishing for this case.
        if (ContributorManager.getCurrentCity() == null) {
            finish();
            return;
        }
        // The building lookup holds the city object's lock.
        synchronized (ContributorManager.getCurrentCity()) {
            buildingInfo = ContributorManager.getCurrentCity().getBuilding(
                    structureType);
        }
        // If the city has no such building, none of the views are updated.
        if (buildingInfo != null) {

            typeHintView = (TextView) findViewById(R.id.textview_depot_type_hint);

            setCurrentLevel(buildingInfo.level);

            final TextView countDownView = (TextView) findViewById(R.id.TextViewTimeCounter);
            final TaskQueueUnit taskUnit = ContributorManager.getCurrentCity()
                    .getFirstTask(structureType);
            // A queued task switches the button to speed-up and counts down to endTime, read in
            // seconds and converted to milliseconds, under event id 65537.
            if (taskUnit != null) {
                getLeftButton().showSpeedUp();
                countDownView.setVisibility(View.VISIBLE);
                countDown(this, 65537, countDownView,
                        taskUnit.endTime * 1000L).start();
            } else {
                getLeftButton().showNormal();
                countDownView.setVisibility(View.INVISIBLE);
            }

            // Level 20 or above is shown as the top level: the button, next-level line, costs and
            // time are hidden, and the costs are not recomputed.
            if (buildingInfo.level >= 20) {
                TextView statusHint = (TextView) findViewById(R.id.upgrade_status_hint);
                statusHint.setText(R.string.main_building_top_level_yet);
                getLeftButton().setVisibility(View.INVISIBLE);
                nextLevelView.setVisibility(View.INVISIBLE);
                woodView.setVisibility(View.INVISIBLE);
                stoneView.setVisibility(View.INVISIBLE);
                ironView.setVisibility(View.INVISIBLE);
                foodView.setVisibility(View.INVISIBLE);
                personView.setVisibility(View.INVISIBLE);
                needTimeView.setVisibility(View.INVISIBLE);
            } else {
                if (ContributorManager.getCurrentCity() != null) {
                    // The city's level field is passed as the fifth limit, the one compared with
                    // costs[4].
                    setLimits(ContributorManager.getCurrentCity().wood,
                            ContributorManager.getCurrentCity().stone,
                            ContributorManager.getCurrentCity().iron,
                            ContributorManager.getCurrentCity().food,
                            ContributorManager.getCurrentCity().level);
                }
                updateRequirements(buildingInfo);
                KingdomLog.info("mStructure.NeedTime: "
                        + buildingInfo.needTime);

            }

            // levelType 0 feeds the capacity values; every other value feeds the output values.
            if (levelType == 0) {
                setNextLevelText(buildingInfo.nextCapacity);
                setCapacityText(buildingInfo.capacity);
                KingdomLog.info("sepecfic the capacity of warehouse");
            } else {
                setNextLevelText(buildingInfo.nextOutput);
                setCapacityText(buildingInfo.output);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
        if (resultCode != -1) {
            return;
        }

        switch (requestCode) {
            // The request code set by onToggle for the speed-up screen; a successful return
            // reloads behind the loading dialog.
            case android.R.raw.loaderror:
                getLoadingDialog().show();
                ContributorManager.refreshSafe(2);
                break;
            default:
                break;
        }
    }
}
