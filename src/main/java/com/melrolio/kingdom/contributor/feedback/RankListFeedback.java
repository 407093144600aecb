/*
 * Base result that collects RankScoreItem entries in call order and exposes the live list through
 * getItems.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.activity.rank.RankScoreItem;

import java.util.ArrayList;

public class RankListFeedback extends BaseFeedback{
    private ArrayList items = null;
    
    public RankListFeedback(){
        this.items = new ArrayList();
    }
    public ArrayList getItems(){
        return this.items;
    }
    public void addRankEntry(RankScoreItem one){
        // items is assigned only in the constructor, so this check passes on every call.
        if(this.items!=null){
            this.items.add(one);
        } 
    }
}
