/*
 * Holds one map cell as filled in by populate: coordinates, kingdom, city title, city type,
 * civilization and allies. populate also works out camp by comparing the owning kingdom and its
 * allies with the player's data from ContributorManager, and it copies civilization into the city
 * level. Except for camp, the fields are private and have no setters, so populate is the only way
 * to change them.
 */
package com.melrolio.kingdom.activity.map;

import com.melrolio.kingdom.contributor.ContributorManager;

public class MapListItem {

    private int cityType;
    private int positionX;
    private int positionY;
    private String cityTitle;
    private int cityLevel;
    private String kingdomName;
    private String allies;

    @SuppressWarnings("unused")
    private String description;

    private int civilization;
    /**
     * 0 for a cell with no kingdom, 1 for the player's own kingdom, 2 when allies equals the
     * player's non-empty alliance name, and 3 otherwise.
     */
    public int camp = 0;

    public int getCityType() {
        return cityType;
    }

    public void populate(int x, int y, String kingdom, int cityType,
                         String cityTitle, int civilization, String allies) {
        this.positionX = x;
        this.positionY = y;
        this.kingdomName = kingdom;
        this.cityType = cityType;
        this.cityTitle = cityTitle;
        this.civilization = civilization;
        this.allies = allies;
        // kingdom must be non-null here. An empty name gives camp 0 before any other check runs.
        if (0 == kingdomName.compareTo("")) {
            camp = 0;
        } else if (ContributorManager.getCities().name.equals(kingdomName)) {
            camp = 1;
        } else if (!ContributorManager.getCities().allianceName.equals("")
                && ContributorManager.getCities().allianceName.equals(allies)) {
            camp = 2;
        } else {
            camp = 3;
        }
        cityLevel = this.civilization;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public String getCityTitle() {
        return cityTitle;
    }

    public int getCityLevel() {
        return cityLevel;
    }

    public String getKingdomName() {
        return kingdomName;
    }

    public String getAllies() {
        return allies;
    }

    public int getCamp() {
        return camp;
    }

    @Override
    public String toString() {
        return "MapListItem [mCityType=" + cityType + ", mPositionX="
                + positionX + ", mPositionY=" + positionY + ", mCityTitle="
                + cityTitle + ", mCityLevel=" + cityLevel + ", mKingdomName="
                + kingdomName + ", mAllies=" + allies + ", mDescription="
                + description + ", mCivilization=" + civilization + ", mCamp="
                + camp + "]";
    }

}
