/*
 * Stand-in for the feedback SDK's list row model (crittercism.android), which no registry serves:
 * every row of the feedback lists is a ListItem of one ItemType.
 */
package crittercism.android;

import java.io.Serializable;

public abstract class ListItem implements Serializable {

    public abstract ItemType getType();
}
