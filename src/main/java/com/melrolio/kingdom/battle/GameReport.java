/*
 * Mutable report whose public fields callers set directly; its create methods build items, units,
 * details and summaries that point back to this report but are not added to any of its lists.
 */
package com.melrolio.kingdom.battle;

import java.util.List;

public class GameReport {
    public String title;
    public String subtitle;
    public String code;
    public List items;
    public List units;
    public List summaries;
    public List details;

    public int index;
    public String note;
    public String hint;

    public GameReport(){
        index = -1;
        note = null;
        hint = null;
    }

    public ReportItem createItem(){
        return new ReportItem(this);
    }

    public ReportUnit createUnit(){
        return new ReportUnit(this);
    }

    public ReportDetail createDetail(){
        return new ReportDetail(this);
    }

    public ReportSummary createSummary(){
        return new ReportSummary(this);
    }
}
