/*
 * Holds a signal code, a label, a level, and a duration and delay that the setters take in seconds
 * and the getters return in milliseconds.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.log.KingdomLog;

public class SignalFeedback extends BaseFeedback{

    private int signal;
    private String label;
    private long durationMillis;
    private long delayMillis;
    private int level = 0;
    
    public int getSignal(){
        return this.signal;
    }
    
    public void setDuration(double duration){
        // The cast drops the fraction before scaling, so 2.7 stores 2000 and getDuration returns
        // 2000.
        this.durationMillis = ((long)duration)*1000L;
    }
    
    public void setSignal(int signal){
        // Every signal change is logged through KingdomLog before it is stored.
        KingdomLog.info("set signal:"+signal);
        this.signal = signal;
    }
    
    public void setLabel(String label){
        this.label = label;
    }
    
    public String getLabel(){
        return this.label;
    }
    
    public void setDelay(double delay){
        // Same conversion as setDuration, so 0.5 becomes 0.
        this.delayMillis = ((long)delay)*1000L;
    }
    
    public void setLevel(int level){
        this.level = level;
    }
    
    public int getLevel(){
        return level;
    }
    
    public long getDuration(){
        return durationMillis;
    }
    
    public long getDelay(){
        return delayMillis;
    }
}
