/*
 * Start, end and count values of a GameReport summary, tied to that report.
 */
package com.melrolio.kingdom.battle;

public class ReportSummary {
    final GameReport report;

    public int start;
    public int end;
    public int count;

    public ReportSummary(GameReport report){
        this.report = report;
    }
}
