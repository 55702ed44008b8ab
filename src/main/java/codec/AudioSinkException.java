/*
 * Signals an audio sink failure and carries a diagnostic string in place of an error code.
 */
package codec;

public class AudioSinkException extends Exception {
    /** A MediaDrm style diagnostic string, such as android.media.MediaDrm.error_neg_2. */
    public final String diagnosticInfo;

    public AudioSinkException(String diagnosticInfo) {
        this.diagnosticInfo = diagnosticInfo;
    }
}
