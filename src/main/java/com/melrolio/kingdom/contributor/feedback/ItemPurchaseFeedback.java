/*
 * Base result plus a list of AllianceApplication entries appended in call order through addItem.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.battle.AllianceApplication;

import java.util.ArrayList;

public class ItemPurchaseFeedback extends BaseFeedback{
    
    public ArrayList items = null;
    
    public ItemPurchaseFeedback(){
        this.items = new ArrayList();
    }
    
    public ArrayList getItems(){
        return this.items;
    }
    
    /**
     * Returns false and drops the item when the public items field has been set to null; otherwise
     * it appends and returns true.
     */
    public boolean addItem(AllianceApplication one){
        boolean ret = false;
        if(this.items!=null){
            ret = true;
            this.items.add(one);
        }
        return ret;
    }
}
