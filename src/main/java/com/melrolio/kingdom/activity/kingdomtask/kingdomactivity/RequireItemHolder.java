/*
 * Holds the four column text views of one requirement row, plus the RequireAdapter that built it.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.widget.TextView;

public class RequireItemHolder {
    public TextView firstText, secondText, thirdText, fourthText;
    final RequireAdapter adapter;
    
    public RequireItemHolder(RequireAdapter adapter) {
        this.adapter = adapter;
    }
}
