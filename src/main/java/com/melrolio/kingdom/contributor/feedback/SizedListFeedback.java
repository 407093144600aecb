/*
 * Base result whose items list gets the caller's initial capacity; a negative capacity throws
 * IllegalArgumentException.
 */
package com.melrolio.kingdom.contributor.feedback;

import java.util.ArrayList;

public class SizedListFeedback extends BaseFeedback{
    public ArrayList items;
    public SizedListFeedback(int capacity) {
        items = new ArrayList(capacity);
    }
}
