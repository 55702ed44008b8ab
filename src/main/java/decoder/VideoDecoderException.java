/*
 * Signals a video decoder failure with a numeric error code.
 */
package decoder;

public class VideoDecoderException extends Exception {
    public final int errorCode;

    public VideoDecoderException(int errorCode) {
        this.errorCode = errorCode;
    }
}
