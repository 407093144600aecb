/*
 * Stand-in for the feedback SDK's message table (crittercism.android.p), which no registry
 * serves. Only message 29, the loading text, is used.
 */
package crittercism.android;

public final class p {

    private p() {
    }

    public static String a(int id) {
        return id == 29 ? "Loading..." : "";
    }
}
