/*
 * Stand-in for the feedback SDK's server error (crittercism.android), which no registry serves:
 * the feedback host answered with an error status.
 */
package crittercism.android;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
