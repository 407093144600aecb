/*
 * Base result plus a private item list that getItems returns as the live list, not a copy.
 */
package com.melrolio.kingdom.contributor.feedback;

import java.util.ArrayList;

public class ItemListFeedback extends BaseFeedback{
    private ArrayList items = new ArrayList();
    private int lastIndex = -1;
 
    public ItemListFeedback(){}
     
    public ArrayList getItems(){
        return items;
    }
}
