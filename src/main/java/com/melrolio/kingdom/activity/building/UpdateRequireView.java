/*
 * Builds rows that compare an upgrade requirement with what the current city has. The static fill
 * methods clear a container, then add up to three rows (a building level, a resource amount and a
 * tech level), each made by a create method that reads one CostUnit and returns null when its
 * selector field is out of range. Each row records whether it is satisfied, and the fill methods
 * AND those flags into their result.
 */
package com.melrolio.kingdom.activity.building;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.tech.TechItem;
import com.melrolio.kingdom.battle.BuildingInfo;
import com.melrolio.kingdom.battle.CostUnit;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.TechRegistry;

/**
 * A view that show one of the update requirements.
 */
public class UpdateRequireView extends LinearLayout {

    private TextView necessaryView;
    private TextView currentView;
    private ImageView stateIcon;
    /**
     * Set by bindRequirement and read by fillRequirements to combine rows.
     */
    private boolean satisfied;

    public UpdateRequireView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Fills one row: the first text names the requirement by string id with the needed value, the
     * second shows the current value. Example: necessary 5 and current 3 give satisfied false and
     * the fork icon; current 5 or more gives the tick.
     */
    private void bindRequirement(int id, int necessary, int current) {
        necessaryView.setText(Kingdom.instance.getString(R.string.update_require_nec, Kingdom.instance.getString(id), necessary));
        currentView.setText(Kingdom.instance.getString(R.string.update_require_cur, current));
        satisfied = current >= necessary;
        stateIcon.setImageResource(satisfied ? R.drawable.build_tick : R.drawable.build_fork);
    }

    private void initViews(Context context) {
        // Inflates the row layout into this LinearLayout itself, so the child views are found
        // directly on it.
        LayoutInflater.from(context).inflate(R.layout.update_require, this);
        necessaryView = (TextView) findViewById(R.id.update_require_nec);
        currentView = (TextView) findViewById(R.id.update_require_cur);
        stateIcon = (ImageView) findViewById(R.id.update_require_state);
    }

    /**
     * A finished tech has no requirements left, so the group is emptied and the result is true;
     * otherwise the tech's timer field is read as its requirement cost.
     */
    public static boolean fillTechRequirement(ViewGroup requireGroup, TechItem tech) {
        if (tech.finished) {
            requireGroup.removeAllViews();
            return true;
        } else {
            return fillRequirements(requireGroup, tech.timer);
        }
    }

    /**
     * Configure the require ViewGroup by inflating its child views based on the upgrade
     * requirements protocol field.
     * 
     * @param requireGroup
     *            contains inflated UpdateRequireView instances as its child.
     * @return true if all requirements are satisfied, false if any requirement are not
     */
    public static boolean fillBuildingRequirements(ViewGroup requireGroup, BuildingInfo building) {
        return fillRequirements(requireGroup, building.requirement);
    }

    private static boolean fillRequirements(ViewGroup requireGroup, CostUnit require) {
        // Old rows are removed first so repeated calls do not stack rows; if no row applies, the
        // group stays empty and the result is true.
        requireGroup.removeAllViews();
        Context context = requireGroup.getContext();
        boolean satisfied = true;
        UpdateRequireView structView = createUpgradeRow(context, require);
        if (structView != null) {
            requireGroup.addView(structView);
            // AND keeps the result false once any row fails.
            satisfied &= structView.satisfied;
        }
        UpdateRequireView resourceView = createResourceRow(context, require);
        if (resourceView != null) {
            requireGroup.addView(resourceView);
            satisfied &= resourceView.satisfied;
        }
        UpdateRequireView techView = createTechRow(context, require);
        if (techView != null) {
            requireGroup.addView(techView);
            satisfied &= techView.satisfied;
        }
        return satisfied;
    }

    /**
     * The cost's iron field selects the resource (1 wood, 2 stone, 3 iron, 4 food) and its food
     * field holds the required amount. Example: iron 2 with food 300 compares 300 against the
     * city's stone; any other selector returns null and adds no row.
     */
    private static UpdateRequireView createResourceRow(Context context, CostUnit require) {
        int necessary;
        int current;
        int resourceId;
        necessary = require.food;
        switch (require.iron) {
        case 1:
            resourceId = R.string.resource_wood;
            current = ContributorManager.getCurrentCity().wood;
            break;
        case 2:
            resourceId = R.string.resource_stone;
            current = ContributorManager.getCurrentCity().stone;
            break;
        case 3:
            resourceId = R.string.resource_iron;
            current = ContributorManager.getCurrentCity().iron;
            break;
        case 4:
            resourceId = R.string.resource_food;
            current = ContributorManager.getCurrentCity().food;
            break;
        default:
            return null;
        }
        UpdateRequireView resourcesRow = new UpdateRequireView(context);
        resourcesRow.bindRequirement(resourceId, necessary, current);
        return resourcesRow;
    }

    /**
     * The time field picks a tech from 1 to 11 and count is the level needed; other values give no
     * row.
     */
    private static UpdateRequireView createTechRow(Context context, CostUnit require) {
        int necessary;
        int current;
        int nameId;
        necessary = require.count;
        switch (require.time) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
            // Example: time 3 uses the string tech_title_3 and the tech at list index 2.
            nameId = Kingdom.getStringId("tech_title_" + require.time);

            int index = require.time - 1;
            current = ((TechItem) TechRegistry.getTechs().get(index)).getLevel();

            UpdateRequireView techRow = new UpdateRequireView(context);
            techRow.bindRequirement(nameId, necessary, current);
            return techRow;
        }
        return null;
    }

    private static UpdateRequireView createUpgradeRow(Context context, CostUnit require) {
        int bid;
        int necessary;
        int current;
        // The stone field is the required level while the wood field picks the building from 1 to
        // 5; here necessary holds the building's name string id.
        bid = require.stone;
        switch (require.wood) {
        case 1:
            necessary = R.string.main_scence_construction_name_main_building;
            current = ContributorManager.getCurrentCity().getBuilding(1).level;
            break;
        case 2:
            necessary = R.string.main_scence_construction_name_warehouse;
            current = ContributorManager.getCurrentCity().getBuilding(2).level;
            break;
        case 3:
            necessary = R.string.main_scence_construction_name_cranny;
            current = ContributorManager.getCurrentCity().getBuilding(3).level;
            break;
        case 4:
            necessary = R.string.main_scence_construction_name_marketplace;
            current = ContributorManager.getCurrentCity().getBuilding(4).level;
            break;
        case 5:
            necessary = R.string.main_scence_construction_name_barracks;
            current = ContributorManager.getCurrentCity().getBuilding(5).level;
            break;
        default:
            return null;
        }

        UpdateRequireView upgradeRow = new UpdateRequireView(context);
        // Arguments are name id, required level and current level, matching bindRequirement's
        // order.
        upgradeRow.bindRequirement(necessary, bid, current);
        return upgradeRow;
    }

}
