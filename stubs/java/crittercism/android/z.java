/*
 * Stand-in for the feedback SDK's host setting (crittercism.android.z), which no registry serves:
 * a() is the base URL of the forum's web pages and requests.
 */
package crittercism.android;

public final class z {

    private z() {
    }

    public static String a() {
        return "http://www.feedback.example";
    }
}
