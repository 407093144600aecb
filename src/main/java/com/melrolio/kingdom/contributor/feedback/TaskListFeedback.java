/*
 * Collects OnSaleUnit entries. items is assigned only in the constructor, so addItem appends
 * without a null check.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.battle.OnSaleUnit;

import java.util.ArrayList;

public class TaskListFeedback extends BaseFeedback {

    private ArrayList items = null;
    
    public TaskListFeedback(){
        super();
        this.items = new ArrayList();
    }
    
    public ArrayList getItems(){
        return this.items;
    }
    
    public void addItem(OnSaleUnit one){
        this.items.add(one);
    }
    
}
