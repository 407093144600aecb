package com.melrolio.kingdom.battle;

public class ReportUnit {
    final GameReport report;
    public int width;
    public int left;
    public String top;
    public int color;
    public String label;

    public ReportUnit(GameReport report){
        this.report = report;
    }
}
