/*
 * Subclass with no members of its own, carrying only the base status fields.
 */
package com.melrolio.kingdom.contributor.feedback;

public class MarkerFeedback extends BaseFeedback{

}
