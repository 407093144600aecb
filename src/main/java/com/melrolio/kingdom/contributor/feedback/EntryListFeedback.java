package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.battle.EntryUnit;

import java.util.ArrayList;

public class EntryListFeedback extends BaseFeedback{
    private ArrayList entries = new ArrayList();

    public ArrayList getEntries() {
        return entries;
    }
    
    /**
     * Wraps the three values in one EntryUnit and appends it in call order.
     */
    public void addEntry(int confirm, String entryName, String entryValue) {
        entries.add(new EntryUnit(confirm, entryName, entryValue));
    }

}
