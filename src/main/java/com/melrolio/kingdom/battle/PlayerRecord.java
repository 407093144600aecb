/*
 * Player profile held in public fields, with create methods that build requirement, range, log and
 * stats objects, each tied to this record; none of them is added to its lists.
 */
package com.melrolio.kingdom.battle;

import java.util.List;

public class PlayerRecord {
    public String icon;
    public String name;
    public String title;

    public int level;
    public int rank;
    public String tag;
    public String region;
    public String description;

    public List tags;

    public int strength;
    public int gold;

    public int duration;
    public int cost;

    public List requirements;
    public List rewards;

    public String text;
    public String owner;
    public String image;
    public String sound;

    public List links;
    public List events;

    public PlayerRecord(){
        text = null;
        owner = null;
        image = null;
        sound = null;
    }

    public EnrollRequirement createSpec(){
        return new EnrollRequirement(this);
    }

    public RequireRange createDetails(){
        return new RequireRange(this);
    }

    public PlayerLog createLog(){
        return new PlayerLog(this);
    }

    public PlayerStats createStats(){
        return new PlayerStats(this);
    }

    /**
     * Joins six fields with ==, e.g. name Knight, title Lord, level 3, region North, rank 2,
     * strength 40 gives Knight==Lord==3==North==2==40; null strings print as null.
     */
    public String toString(){
        return name + "==" + title + "==" + level + "==" + region + "==" + rank + "==" + strength;
    }

}
