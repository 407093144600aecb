package com.melrolio.kingdom.battle;

/**
 * One enrol requirement of an activity: kind with the range min..max (0 means open). columns is
 * -1 for a one-line requirement.
 */
public class EnrollRequirement {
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
    public int columns = -1;

    public EnrollRequirement(PlayerRecord record){
        this.record = record;
    }
}
