/*
 * Base result plus one BattleUnit; toString calls content.toString, so content must be set first.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.battle.BattleUnit;

public class ContentFeedback extends BaseFeedback{
    public BattleUnit content;
    
    public String toString(){
        return super.toString()+content.toString();
    }
}
