/*
 * Stands in for the platform PlaybackSession under Robolectric. It records every metrics object
 * and event it is asked to report in one list, in call order, and tests in this package read that
 * list directly; nothing is sent anywhere.
 */
package app.playback.metrics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Keeps what a PlaybackSession is asked to report, so that tests can read it. */
@Implements(PlaybackSession.class)
public class RecordingPlaybackSession {
    /**
     * Holding all kinds in one list keeps the order across kinds. The list is never cleared, so it
     * keeps growing for as long as the shadow lives.
     */
    final List<Object> reported = new ArrayList<>();

    @Implementation
    protected void reportPlaybackMetrics(PlaybackMetrics metrics) {
        reported.add(metrics);
    }

    @Implementation
    protected void reportPlaybackErrorEvent(PlaybackErrorEvent event) {
        reported.add(event);
    }

    @Implementation
    protected void reportNetworkEvent(NetworkEvent event) {
        reported.add(event);
    }

    @Implementation
    protected void reportPlaybackStateEvent(PlaybackStateEvent event) {
        reported.add(event);
    }

    @Implementation
    protected void reportTrackChangeEvent(TrackChangeEvent event) {
        reported.add(event);
    }
}
