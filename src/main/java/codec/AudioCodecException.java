/*
 * Signals an audio codec failure and carries its numeric error code.
 */
package codec;

public class AudioCodecException extends Exception {
    public final int errorCode;

    public AudioCodecException(int errorCode) {
        this.errorCode = errorCode;
    }
}
