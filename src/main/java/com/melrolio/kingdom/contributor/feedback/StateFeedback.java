/*
 * Base result plus a UnionUnit that is created after the base constructor has set the error
 * message.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.battle.UnionUnit;

public class StateFeedback extends BaseFeedback{
    
    public UnionUnit data = null;
    
    public StateFeedback(){
        super();
        this.data = new UnionUnit();
    } 
}
