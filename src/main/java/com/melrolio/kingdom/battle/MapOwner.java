/*
 * Owner entry of a MapReport in public fields; color and motto start as null.
 */
package com.melrolio.kingdom.battle;

public class MapOwner {
    final MapReport report;
    public String color;
    public String name;
    public String title;
    public String motto;

    public MapOwner(MapReport report){
        this.report = report;
        this.color = null;
        this.motto = null;
    }
}
