package com.melrolio.kingdom.battle;

/**
 * One reward requirement of an activity: kind with the range min..max (0 means open). mode is -1
 * for a one-line requirement.
 */
public class RequireRange {
    final PlayerRecord record;

    public String kind;
    public int min;
    public int max;
    public int secondValue1;
    public int secondValue2;
    public int thirdValue1;
    public int thirdValue2;
    public int fourthValue1;
    public int fourthValue2;
    public int mode = -1;

    public RequireRange(PlayerRecord record){
        this.record = record;
    }
}
