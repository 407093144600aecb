/*
 * Base result plus a timeLeft count, appended to toString without a separator.
 */
package com.melrolio.kingdom.contributor.feedback;

public class CdTimerFeedback extends BaseFeedback{
    public long timeLeft=0;

    
    public String toString(){
        return super.toString()+"CD timer left"+this.timeLeft;
    }
}
