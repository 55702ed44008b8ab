/*
 * Holds a format, its selection reason and the session it belongs to;
 * MetricsSessionState.canReport lets it through only once that session is active.
 */
package formats;

import common.Format;

/** A format change that waits until its session is the active one. */
public final class PendingUpdate {
    public final Format format;
    public final int reason;
    public final String sessionId;

    public PendingUpdate(Format format, int reason, String sessionId) {
        this.format = format;
        this.reason = reason;
        this.sessionId = sessionId;
    }
}
