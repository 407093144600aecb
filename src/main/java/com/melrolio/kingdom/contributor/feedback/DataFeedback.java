/*
 * Base result plus a CityDetailUnit created with the object, so data starts non-null.
 */
package com.melrolio.kingdom.contributor.feedback;

import com.melrolio.kingdom.battle.CityDetailUnit;

public class DataFeedback extends BaseFeedback{
    public CityDetailUnit data = new CityDetailUnit();
}
