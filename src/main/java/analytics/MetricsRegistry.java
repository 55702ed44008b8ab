/*
 * Tracks one MetricsSession per media period, matched on period uid and window sequence number,
 * and picks which session is current. Events arrive through updateSessions. While no session is
 * current, the first period seen becomes current and is started once, which tells the
 * MetricsSessionState listener to open a fresh metrics builder. finishSession clears the current
 * id so that the next event's period can take over. All methods lock the registry, so sessions and
 * currentSessionId change under one monitor.
 */
package analytics;

import common.Timeline;
import java.util.HashMap;
import source.DrmSession;

/** The sessions of one player, and which of them is current. */
public final class MetricsRegistry {
    public final MetricsSessionState listener;
    public Timeline timeline;
    public final HashMap<String, MetricsSession> sessions = new HashMap<>();
    public String currentSessionId;

    public MetricsRegistry(MetricsSessionState listener) {
        this.listener = listener;
    }

    /** Returns the id of the session for the period, creating it (not started) when there is none. */
    public synchronized String getSessionId(Timeline timeline, DrmSession period) {
        // Searches all sessions in turn, and both fields must match, so the same period uid in a
        // later window sequence gets its own session. A null period fails on its periodUid.
        for (MetricsSession session : sessions.values()) {
            if (session.period.periodUid.equals(period.periodUid) && session.period.windowSequenceNumber == period.windowSequenceNumber) {
                return session.id;
            }
        }
        MetricsSession session = new MetricsSession(period);
        sessions.put(session.id, session);
        return session.id;
    }

    public synchronized void updateSessions(MetricsEntry eventTime) {
        updateCurrentSession(eventTime);
    }

    /** Makes the event's session current when there is none, and starts it the first time. */
    public synchronized void updateCurrentSession(MetricsEntry eventTime) {
        // Events outside any period leave the sessions untouched.
        if (eventTime.drmSession == null) {
            return;
        }
        String sessionId = getSessionId(eventTime.timeline, eventTime.drmSession);
        if (currentSessionId == null) {
            currentSessionId = sessionId;
        }
        MetricsSession session = sessions.get(sessionId);
        // A session starts only once. With A current and started, an event for B creates B
        // unstarted; only after finishSession does B's next event make it current and start it.
        if (sessionId.equals(currentSessionId) && !session.started) {
            session.started = true;
            listener.onSessionActive(sessionId);
        }
    }

    public synchronized void finishSession(MetricsSession session) {
        // Only the current id is cleared; the session stays in the map and keeps its started flag.
        currentSessionId = null;
    }
}
