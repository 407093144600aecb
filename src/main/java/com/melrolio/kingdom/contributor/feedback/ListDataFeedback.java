/*
 * Base result with a public raw items list that starts empty.
 */
package com.melrolio.kingdom.contributor.feedback;

import java.util.ArrayList;

public class ListDataFeedback extends BaseFeedback{
    public ArrayList items = new ArrayList();
}
