/*
 * Turns the registry's session changes into android.media.metrics reports for one PlaybackSession.
 * When MetricsRegistry starts a session it calls onSessionActive, which records the id and opens a
 * PlaybackMetrics builder. onSessionFinished reports that builder with the audio underrun count
 * and resets the state for the next session. Track changes are reported at once as
 * TrackChangeEvents, timed from when this object was created. PendingUpdate values wait until
 * canReport sees that their session is the active one.
 */
package analytics;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;
import common.Format;
import common.PlaybackException;
import common.Timeline;
import formats.PendingUpdate;
import source.DrmSession;

/** The metrics listener of one player: what it has reported so far and what waits to be reported. */
public final class MetricsSessionState {
    /**
     * The registry is built with this object as its listener, so it can call back onSessionActive.
     */
    public final MetricsRegistry registry = new MetricsRegistry(this);
    public final Context context;
    public final PlaybackSession session;
    /**
     * Baseline for the time-since-created values of reported events.
     */
    public final long startTimeMs = SystemClock.elapsedRealtime();
    /** Null while no session is active. */
    public PlaybackMetrics.Builder metricsBuilder;
    public PlaybackException pendingError;
    public int ioErrorType;
    public int audioUnderruns;
    public int networkType;
    public int playbackState;
    public boolean seeking;
    public boolean playerErrored;
    public boolean metricsChanged;
    public Format currentVideoFormat;
    public Format currentAudioFormat;
    public Format currentTextFormat;
    public PendingUpdate pendingVideoFormat;
    public PendingUpdate pendingAudioFormat;
    public PendingUpdate pendingTextFormat;
    private String activeSessionId;

    public MetricsSessionState(Context context, PlaybackSession session) {
        this.context = context;
        this.session = session;
    }

    public void updateTimeline(Timeline timeline, DrmSession period) {
        // A null period, or one missing from the timeline, leaves the duration unset. When the
        // period is found, metricsBuilder is used, so a session must be active then.
        int periodIndex = period == null ? -1 : timeline.getIndexOfPeriod(period.periodUid);
        if (periodIndex != -1) {
            metricsBuilder.setMediaDurationMillis(timeline.getPeriodDurationMs(periodIndex));
        }
    }

    /** Reports a track of the type switched to the format, or switched off for a null format. */
    public void reportFormatChange(int trackType, long elapsedRealtime, Format format, int reason) {
        // With startTimeMs 10000 and elapsedRealtime 12500, the event reports 2500 ms since
        // creation.
        TrackChangeEvent.Builder builder = new TrackChangeEvent.Builder(trackType).setTimeSinceCreatedMillis(elapsedRealtime - startTimeMs);
        if (format == null) {
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
        } else {
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON).setTrackChangeReason(getTrackChangeReason(reason));
            // A dimension of -1 means unknown and is left out of the event rather than reported.
            if (format.width != -1) {
                builder.setWidth(format.width);
            }
            if (format.height != -1) {
                builder.setHeight(format.height);
            }
        }
        // Set on every report, whether the track turned on or off.
        metricsChanged = true;
        session.reportTrackChangeEvent(builder.build());
    }

    /** Selection reasons 1 initial, 2 manual and 3 adaptive; any other is reported as other. */
    private static int getTrackChangeReason(int selectionReason) {
        switch (selectionReason) {
            case 1:
                return TrackChangeEvent.TRACK_CHANGE_REASON_INITIAL;
            case 2:
                return TrackChangeEvent.TRACK_CHANGE_REASON_MANUAL;
            case 3:
                return TrackChangeEvent.TRACK_CHANGE_REASON_ADAPTIVE;
            default:
                return TrackChangeEvent.TRACK_CHANGE_REASON_OTHER;
        }
    }

    public boolean canReport(PendingUpdate update) {
        // False for a null update, and false while no session is active, since a session id never
        // equals a null activeSessionId.
        return update != null && update.sessionId.equals(activeSessionId);
    }

    public void onSessionActive(String sessionId) {
        activeSessionId = sessionId;
        // Each activation starts a fresh builder and drops any builder not yet reported.
        metricsBuilder = new PlaybackMetrics.Builder();
    }

    public void onSessionFinished(MetricsEntry eventTime, String sessionId) {
        // Does nothing unless a builder exists and the finishing session is the active one, so a
        // stale or repeated finish reports nothing.
        if (metricsBuilder != null && sessionId.equals(activeSessionId)) {
            session.reportPlaybackMetrics(metricsBuilder.setAudioUnderrunCount(audioUnderruns).build());
            // Clearing these makes canReport false and lets the next session count underruns from
            // zero.
            metricsBuilder = null;
            activeSessionId = null;
            audioUnderruns = 0;
        }
    }
}
