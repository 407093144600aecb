/*
 * Base result plus a DataUnit created with the object, so data starts non-null.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.battle.DataUnit;

public class DataHolderFeedback extends BaseFeedback{
    public DataUnit data = new DataUnit();
}
