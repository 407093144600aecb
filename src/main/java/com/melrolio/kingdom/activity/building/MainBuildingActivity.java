/*
 * Main building screen built on DepotActivity's common layout with structure type 1. It hides the
 * type hint and inflates an extra panel with city loyalty, a management button and a loyalty
 * enhance button. It replaces the capacity lines with population per hour and the maximum. Its
 * refresh runs the depot refresh first, then fills these texts from getBuildingInfo unless that
 * refresh finished the activity.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.management.ManagementActivity;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;

public class MainBuildingActivity extends DepotActivity implements
        View.OnClickListener {

    private Context context;

    private TextView loyaltyText;
    private TableLayout loyaltyTable;
    private Button managementButton;
    private Button loyaltyEnhanceButton;

    /**
     * Handler built with this activity for all three arguments.
     */
    public FeedbackMessageHandler listener = new MainBuildingListener(this,
            this, this);

    private void initViews() {
        /**
         * hide the type description.
         */
        setTitleText(R.string.main_building);

        hideTypeHint(true);

        /**
         * bind the views which special for main building.
         */
        LinearLayout layout = (LinearLayout) findViewById(R.id.ExtendInfoPanel);

        LayoutInflater factory = LayoutInflater.from(this);
        // With a non-null root, inflate attaches the layout to ExtendInfoPanel and returns that
        // panel, so view is the panel itself.
        LinearLayout view = (LinearLayout) factory.inflate(
                R.layout.mainbuilding, layout);

        loyaltyTable = (TableLayout) findViewById(R.id.viewLoyalty);

        loyaltyText = (TextView) view.findViewById(R.id.TextViewCityLoyalty);
        managementButton = (Button) view
                .findViewById(R.id.Button_Kingdom_Management);
        loyaltyEnhanceButton = (Button) view
                .findViewById(R.id.Button_Loyalty_Enhance);

        // The loyalty text is filled once here from the city's checkedCount and is not updated by
        // refresh.
        loyaltyText.setText(String.format(
                getString(R.string.main_building_city_loyalty),
                ContributorManager.getCurrentCity().checkedCount));
        managementButton.setVisibility(View.VISIBLE);

        managementButton.setOnClickListener(this);
        loyaltyEnhanceButton.setOnClickListener(this);
    }

    private void updateLoyaltyVisibility() {
        // Below 100 the table is shown; for example, 99 shows it and 100 hides it.
        if (ContributorManager.getCurrentCity().checkedCount < 100) {
            loyaltyTable.setVisibility(View.VISIBLE);
        } else {
            loyaltyTable.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void refresh() {
        /**
         * refresh the common depot data first
         */
        super.refresh();
        // The depot refresh calls finish when there is no current city; returning here skips
        // reading the building in that case.
        if (isFinishing()) {
            return;
        }

        setCurrentCapacity(String.format(
                getString(R.string.main_building_per_hour_and_max),
                getBuildingInfo().personPerHour,
                getBuildingInfo().maxPopulation));

        // Below the top level the next level's hourly rate is shown; at level 20 or above the line
        // is cleared.
        if (getBuildingInfo().level < 20) {
            setNextCapacity(String.format(
                    getString(R.string.main_building_next_level_person_per_hour),
                    getBuildingInfo().nextPersonPerHour));
        } else {
            setNextCapacity("");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.Button_Kingdom_Management:
                ManagementActivity.start(context);
                break;
            case R.id.Button_Loyalty_Enhance:
                // Asks for confirmation showing the current coin count;
                // MainBuildingUpgradeListener receives the answer.
                showConfirmDialog(
                        String.format(
                                getString(R.string.management_activity_enhance_loyalty),
                                ContributorManager.getCities().coins),
                        new MainBuildingUpgradeListener(this));
                break;
            default:
                break;
        }
        // The template's handler also runs for every click, after the buttons handled here.
        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // DepotActivity.setupLayout sets the depot layout, binds the views and refreshes before
        // initViews adds the extra panel.
        super.setupLayout(savedInstanceState, 1);

        context = this;

        initViews();
        updateLoyaltyVisibility();
        addBadge(this, R.id.activity_template_leftBtn_relative);
    }

}
