/*
 * Row span of a MapReport with public start and end rows.
 */
package com.melrolio.kingdom.battle;

public class MapRegion {
    final MapReport report;
    public int startRow;
    public int endRow;

    public MapRegion(MapReport report){
        this.report = report;
    }
}
