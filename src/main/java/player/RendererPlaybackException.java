/*
 * A PlaybackException from a renderer that also keeps an int type and a format support value.
 */
package player;

import common.PlaybackException;

public class RendererPlaybackException extends PlaybackException {
    public final int type;
    public final int formatSupport;

    public RendererPlaybackException(int errorCode, Throwable cause, int type, int formatSupport) {
        super(errorCode, cause);
        this.type = type;
        this.formatSupport = formatSupport;
    }
}
