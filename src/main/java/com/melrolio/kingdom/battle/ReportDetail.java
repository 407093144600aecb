/*
 * Start, end and count values of a GameReport detail, tied to that report.
 */
package com.melrolio.kingdom.battle;

public class ReportDetail {

    final GameReport report;

    public int start;
    public int end;
    public int count;

    public ReportDetail(GameReport report){
        this.report = report;
    }
}
