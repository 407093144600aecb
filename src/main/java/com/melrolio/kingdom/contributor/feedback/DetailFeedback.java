/*
 * Base result plus a LetterHeaderItem created with the object; toString appends the item's own
 * text after the base fields.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.battle.LetterHeaderItem;

public class DetailFeedback extends BaseFeedback {
    
    public LetterHeaderItem detail = new LetterHeaderItem();
    
    public DetailFeedback(){
        
    }

    
    public String toString(){
        return super.toString()+detail.toString();
    }
}
