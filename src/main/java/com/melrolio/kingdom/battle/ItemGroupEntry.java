/*
 * Name and count pair, fixed at construction, that keeps a package-visible link to the group
 * passed in, as ItemGroup.newEntry does.
 */
package com.melrolio.kingdom.battle;

public class ItemGroupEntry {
    final ItemGroup group;
    private String name;
    private int count;

    public ItemGroupEntry(ItemGroup group, String name, int count){
        this.group = group;
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
