/*
 * Base result plus a public text string that is null until assigned.
 */
package com.melrolio.kingdom.contributor.feedback;

public class TextFeedback extends BaseFeedback{
    public String text;
}
