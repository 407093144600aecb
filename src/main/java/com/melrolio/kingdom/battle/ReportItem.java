/*
 * Positioned, colored and labeled item of a GameReport: width, left, top, color and label.
 */
package com.melrolio.kingdom.battle;

public class ReportItem {
    final GameReport report;
    public int width;
    public int left;
    public int top;
    public String color;
    public String label;

    public ReportItem(GameReport report){
        this.report = report;
    }
}
