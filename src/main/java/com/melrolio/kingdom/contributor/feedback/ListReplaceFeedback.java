/*
 * Base result whose list can be swapped whole: setItems replaces the reference, null included, and
 * getItems returns that same list, not a copy.
 */
package com.melrolio.kingdom.contributor.feedback;

import java.util.ArrayList;

public class ListReplaceFeedback extends BaseFeedback{
    private ArrayList items = new ArrayList();
    
    public ListReplaceFeedback(){
        
    }
    
    public ArrayList getItems(){
        return this.items;
    }
    
    public void setItems(ArrayList items){
        this.items = items;
    }
}
