/*
 * Holds an Account and a remaining-seconds count, and turns that count into a localized countdown
 * text.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.Account;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;

public class CountdownFeedback extends BaseFeedback {
   
    Account info = null;
    long remainingSeconds;
    public CountdownFeedback(){
        this.info = new Account();
        this.confirm = -1;
    }
    
    public Account getInfo(){
        return this.info;
    }
    
    public void setRemainingSeconds(long remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }
    
    public String getTimeText(){
        String str = null;
        
        // Splits the count into whole days, hours and minutes and drops leftover seconds, so 90061
        // gives 1, 1, 1.
        long remaining = this.remainingSeconds;
        long day = remaining/(3600*24);
        remaining = remaining-day*(3600*24);
        long hour = remaining/(3600);
        remaining = remaining-3600*hour;
        long minute = remaining/60;
        
        // (0, 15 days) uses the end-time text; (15, 17 days) uses the start-time text with 15 days
        // removed, so 16 days 1 hour shows 1 day 1 hour; 0, exactly 15 days and 17 days or more
        // return null.
        if(this.remainingSeconds>0 && this.remainingSeconds<15*24*3600){
            str = Kingdom.instance.getString(R.string.pvp_end_time,day,hour,minute);
        }else if(this.remainingSeconds>15*24*3600 && this.remainingSeconds<17*24*3600){
            str = Kingdom.instance.getString(R.string.pvp_start_time,day-15,hour,minute);
        }
        return str;
    }
}
