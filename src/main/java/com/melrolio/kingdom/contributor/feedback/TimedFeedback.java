/*
 * Base result plus a timestamp and a UnionUnit created with the object.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.battle.UnionUnit;

public class TimedFeedback extends BaseFeedback{
    public long timestamp;
    public UnionUnit state = new UnionUnit();
}
