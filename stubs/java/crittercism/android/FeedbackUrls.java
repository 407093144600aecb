/*
 * Stand-in for the feedback SDK's request URLs (crittercism.android), which no registry serves.
 * Each request POSTs a JSON object to one of them: f creates an item, the others vote on, flag or
 * comment on one.
 */
package crittercism.android;

public final class FeedbackUrls {

    public static final String f = z.a() + "/feedback/create";
    public static final String voteUrl = z.a() + "/feedback/vote";
    public static final String flagUrl = z.a() + "/feedback/flag";
    public static final String commentUrl = z.a() + "/feedback/comment";

    private FeedbackUrls() {
    }
}
