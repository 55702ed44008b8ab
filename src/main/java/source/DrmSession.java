/*
 * Identifies a media period by period uid and window sequence number. MetricsRegistry treats two
 * values as the same period only when both fields match, and MetricsSession compares window
 * sequence numbers to tell when playback has moved on.
 */
package source;

/** Identifies a media period: the uid of its period and the sequence number of its window. */
public final class DrmSession {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public DrmSession(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }
}
