/*
 * Public city fields (name, owner, type, area, neighbors) plus a fixed link to its MapReport.
 */
package com.melrolio.kingdom.battle;

import java.util.List;

public class MapCity {
    final MapReport report;
    public String name;
    public String owner;
    public String type;
    public double area;
    public List neighbors;

    public MapCity(MapReport report){
        this.report = report;
    }

}
