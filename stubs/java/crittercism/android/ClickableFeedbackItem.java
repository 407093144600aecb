/*
 * Stand-in for the feedback SDK's button row (crittercism.android), which no registry serves: a
 * line of text whose row calls clickListener when tapped.
 */
package crittercism.android;

import android.view.View;

public class ClickableFeedbackItem extends ListItem {

    public String text;
    public transient View.OnClickListener clickListener;

    public ClickableFeedbackItem() {
        this("");
    }

    public ClickableFeedbackItem(String text) {
        this.text = text;
    }

    @Override
    public ItemType getType() {
        return ItemType.CLICKABLE;
    }
}
