/*
 * Common result object that work code fills in and UI handlers read: actionKey names the action,
 * confirm holds the status code, errorMsg the text to show, and payload any extra data.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;

public class BaseFeedback {
    public String actionKey;
    //msg_confirm
    public int confirm = -1;
    public String errorMsg;
    public Object payload = null;
    public BaseFeedback(){
        // Falls back to a fixed English message if reading the localized string throws, for
        // example when Kingdom.instance is not set.
        try{
            errorMsg = Kingdom.instance.getString(R.string.network_error);
        }catch(Exception e){
            errorMsg = "Please check your network connection and try again.";
        }
    }
    
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("Feedback :");
        sb.append("Action_key");
        sb.append(this.actionKey);
        sb.append("  Action_confirm  ");
        sb.append(this.confirm);
        sb.append("  Action error msg  ");
        sb.append(this.errorMsg);
        return sb.toString();
    }  
}
