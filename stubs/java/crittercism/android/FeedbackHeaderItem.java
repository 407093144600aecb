/*
 * Stand-in for the feedback SDK's header row (crittercism.android), which no registry serves: a
 * line of text.
 */
package crittercism.android;

public class FeedbackHeaderItem extends ListItem {

    public final String text;

    public FeedbackHeaderItem(String text) {
        this.text = text;
    }

    @Override
    public ItemType getType() {
        return ItemType.HEADER;
    }
}
