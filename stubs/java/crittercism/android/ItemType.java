/*
 * Stand-in for the feedback SDK's kinds of list rows (crittercism.android), which no registry
 * serves.
 */
package crittercism.android;

public enum ItemType {
    FEEDBACK_ITEM,
    HEADER,
    CLICKABLE
}
