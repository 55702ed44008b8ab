/*
 * Signals an audio decoder failure with a numeric error code.
 */
package decoder;

public class AudioDecoderException extends Exception {
    public final int errorCode;

    public AudioDecoderException(int errorCode) {
        this.errorCode = errorCode;
    }
}
