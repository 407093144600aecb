package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.battle.MineLogEntry;

import java.util.ArrayList;

public class EntryListFeedback extends BaseFeedback{
    private ArrayList entries = new ArrayList();

    public ArrayList getEntries() {
        return entries;
    }
    
    /**
     * Wraps the three values in one MineLogEntry and appends it in call order.
     */
    public void addEntry(int confirm, String entryName, String entryValue) {
        entries.add(new MineLogEntry(confirm, entryName, entryValue));
    }

}
