/*
 * A playback failure with a numeric error code and the exception that caused it.
 */
package common;

public class PlaybackException extends Exception {
    public final int errorCode;

    public PlaybackException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
