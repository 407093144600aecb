/*
 * Unit of a GameReport with the same width, left, top, color and label fields as ReportItem.
 */
package com.melrolio.kingdom.battle;

public class ReportUnit {
    final GameReport report;
    public int width;
    public int left;
    public int top;
    public String color;
    public String label;

    public ReportUnit(GameReport report){
        this.report = report;
    }
}
