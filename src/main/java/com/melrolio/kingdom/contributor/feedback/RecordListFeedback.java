/*
 * Holds a result list in the public raw items field; toString prints only the base fields, not
 * items.
 */
package com.melrolio.kingdom.contributor.feedback;

import java.util.ArrayList;

public class RecordListFeedback extends BaseFeedback{

    public ArrayList items = new ArrayList();

    public RecordListFeedback() {}
    

    
    public String toString(){
        return super.toString();
    }
}
