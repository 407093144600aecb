/*
 * Describes a leveled group with a name, description, value bounds and an entry list, all set
 * through accessors; newEntry builds entries tied to this group.
 */
package com.melrolio.kingdom.battle;

import java.util.List;

public class ItemGroup {
    private int level;
    private String name;
    private String description;
    private int minValue;
    private int maxValue;
    private List entries;

    /**
     * Every field starts at -1 or null, and no setter checks that minValue stays at or below
     * maxValue.
     */
    public ItemGroup(){
        this.level = -1;
        this.name = null;
        this.description = null;
        this.minValue = -1;
        this.maxValue = -1;
        this.entries = null;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The new entry keeps this group as its owner but is not added to entries; the caller must put
     * it in the list, which may still be null.
     */
    public ItemGroupEntry newEntry(String name, int count){
        return new ItemGroupEntry(this, name, count);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }

    public String getName() {
        return name;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public List getEntries() {
        return entries;
    }
}
