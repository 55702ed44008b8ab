/*
 * Pairs the timeline at an event with the period the event belongs to; MetricsRegistry skips any
 * event whose drmSession is null.
 */
package analytics;

import common.Timeline;
import source.DrmSession;

/** The time of an event: the timeline then, and the media period it belongs to, if any. */
public class MetricsEntry {
    public final Timeline timeline;
    public final DrmSession drmSession;

    public MetricsEntry(Timeline timeline, DrmSession drmSession) {
        this.timeline = timeline;
        this.drmSession = drmSession;
    }
}
