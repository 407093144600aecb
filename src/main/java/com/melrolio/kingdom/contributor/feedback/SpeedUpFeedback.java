/*
 * Base result plus a result string that starts empty, so toString does not print null for it.
 */
package com.melrolio.kingdom.contributor.feedback;

public class SpeedUpFeedback extends BaseFeedback{
    public String result = null;

    public SpeedUpFeedback() {
        result = "";
    }

    public String toString(){
        return super.toString()+"Speed up CD time , result:"+this.result;
    }
}
