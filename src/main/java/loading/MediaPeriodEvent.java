/*
 * An immutable record of track type, format and selection reason, with all fields set once in the
 * constructor.
 */
package loading;

import common.Format;

/** A format that a media period started to load. */
public final class MediaPeriodEvent {
    public final int trackType;
    public final Format trackFormat;
    public final int selectionReason;

    public MediaPeriodEvent(int trackType, Format trackFormat, int selectionReason) {
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.selectionReason = selectionReason;
    }
}
