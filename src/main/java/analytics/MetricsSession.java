/*
 * Holds one period under a random UUID id; MetricsRegistry sets started when the session first
 * becomes current. Its two checks tell whether the period survives a timeline change and whether
 * playback has moved past it.
 */
package analytics;

import common.Timeline;
import java.util.UUID;
import source.DrmSession;

/** The playback of one media period. */
public final class MetricsSession {
    public final String id = UUID.randomUUID().toString();
    public final DrmSession period;
    public boolean started;

    public MetricsSession(DrmSession period) {
        this.period = period;
    }

    /** True while the session's period is still in the new timeline. */
    public boolean updateTimeline(Timeline oldTimeline, Timeline newTimeline) {
        // Only the new timeline is searched; the old one does not affect the result.
        return newTimeline.getIndexOfPeriod(period.periodUid) != -1;
    }

    /** True once the event's period lies in a later window than the session's. */
    public boolean isFinishedAt(MetricsEntry eventTime) {
        // Events outside any period never finish it. With the session in window 3, an event in
        // window 4 returns true and one in window 3 returns false.
        return eventTime.drmSession != null && eventTime.drmSession.windowSequenceNumber > period.windowSequenceNumber;
    }
}
