/*
 * Robolectric tests for the dispatcher operations that forward a single player change to an
 * AnalyticsListener, and for the one that hands over a batch of flagged events. A recording
 * listener turns each callback into a name, first argument and value, so a test can check which
 * callback ran and with what. The first test pairs operation numbers with values by index. The
 * second checks that the flags and the collector's event times reach onEvents.
 */
package app.playback.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.video.VideoSize;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerEventForwardingTest {
    /** Records each callback as its name, event time and value. */
    private static final class RecordingListener implements AnalyticsListener {
        /**
         * Holds calls in the order received, each as a three-element list.
         */
        final List<List<Object>> calls = new ArrayList<>();

        private void record(String callback, Object first, Object second) {
            calls.add(Arrays.asList(callback, first, second));
        }

        @Override
        public void onAudioAttributesChanged(EventTime eventTime, AudioAttributes value) {
            record("audioAttributes", eventTime, value);
        }

        @Override
        public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters value) {
            record("playbackParameters", eventTime, value);
        }

        @Override
        public void onTracksInfoChanged(EventTime eventTime, TracksInfo value) {
            record("tracksInfo", eventTime, value);
        }

        @Override
        public void onAvailableCommandsChanged(EventTime eventTime, Player.Commands value) {
            record("availableCommands", eventTime, value);
        }

        @Override
        public void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters value) {
            record("trackSelectionParameters", eventTime, value);
        }

        @Override
        public void onStaticMetadataChanged(EventTime eventTime, List value) {
            record("staticMetadata", eventTime, value);
        }

        @Override
        public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo value) {
            record("deviceInfo", eventTime, value);
        }

        @Override
        public void onMetadata(EventTime eventTime, Metadata value) {
            record("metadata", eventTime, value);
        }

        @Override
        public void onVideoSizeChanged(EventTime eventTime, VideoSize value) {
            record("videoSize", eventTime, value);
        }

        @Override
        public void onEvents(Player player, Events events) {
            record("events", player, events);
        }
    }

    /**
     * Both fields are null because only the identity of this object is checked.
     */
    private final AnalyticsListener.EventTime eventTime = new AnalyticsListener.EventTime(null, null);

    @Test
    public void forwardsEachEventToItsCallback() {
        // values and cases are parallel arrays: values[i] is passed with operation cases[i], and
        // the callback names below follow the same order.
        Object[] values = {new AudioAttributes(), new PlaybackParameters(), new TracksInfo(), new Player.Commands(), new TrackSelectionParameters(1, 1, false), new ArrayList<Metadata>(), new DeviceInfo(), new Metadata(), new VideoSize()};
        // Operation numbers 4 to 13, skipping 6, each map to one callback.
        int[] cases = {4, 5, 7, 8, 9, 10, 11, 12, 13};
        RecordingListener listener = new RecordingListener();

        for (int i = 0; i < cases.length; i++) {
            // Each dispatcher holds the shared event time and one value, and calls exactly one
            // callback on the listener.
            new PlayerEventDispatcher(eventTime, cases[i], values[i]).invoke(listener);
        }

        List<String> callbacks = Arrays.asList("audioAttributes", "playbackParameters", "tracksInfo", "availableCommands", "trackSelectionParameters", "staticMetadata", "deviceInfo", "metadata", "videoSize");
        // Exactly one recorded call per operation shows that no operation fires a second callback.
        assertEquals(cases.length, listener.calls.size());
        for (int i = 0; i < cases.length; i++) {
            assertEquals(Arrays.asList(callbacks.get(i), eventTime, values[i]), listener.calls.get(i));
        }
    }

    @Test
    public void handsFlaggedEventsWithCollectorEventTimes() {
        DefaultAnalyticsCollector collector = new DefaultAnalyticsCollector();
        // Only id 3 has an event time, matching the 3 given to the FlagSet below.
        collector.eventTimes.put(3, eventTime);
        // An anonymous Player with no overrides, compared only by identity.
        Player player = new Player() {
        };
        FlagSet flags = new FlagSet(3);
        RecordingListener listener = new RecordingListener();

        // Operation 0 with a collector and a player sends onEvents, wrapping the flags and the
        // collector's event times in an Events object.
        new PlayerEventDispatcher(collector, 0, player).invoke(listener, flags);

        List<Object> call = listener.calls.get(0);
        assertEquals("events", call.get(0));
        assertSame(player, call.get(1));
        AnalyticsListener.Events events = (AnalyticsListener.Events) call.get(2);
        // The Events object holds the very FlagSet passed in and takes its event times from the
        // collector's map.
        assertSame(flags, events.flags);
        assertSame(eventTime, events.eventTimes.get(3));
    }
}
