/*
 * Map data in public fields; createCity, createOwner and createRegion return parts bound to this
 * report without adding them to rows, cells or tags.
 */
package com.melrolio.kingdom.battle;

import java.util.List;

public class MapReport {
    public List tags;
    public String status;
    public String kind;
    public String title;
    public String subtitle;
    public List rows;
    public List cells;

    public MapReport(){
    }

    public MapCity createCity(){
        return new MapCity(this);
    }

    public MapOwner createOwner(){
        return new MapOwner(this);
    }

    public MapRegion createRegion(){
        return new MapRegion(this);
    }
}
