/*
 * Robolectric tests for the dispatcher jobs that turn player events into android.media.metrics
 * reports. A shared MetricsSessionState wraps a PlaybackSession whose shadow,
 * RecordingPlaybackSession, keeps every reported event, and a MetricsCollector maps event ids to
 * event times. dispatch stores one event time under each id and then calls onEvents with those ids
 * as flags, so the state carries pending formats, errors, the playback state and the session
 * registry from one batch to the next. Assertions read either the last reported event of a type or
 * fields of the state.
 */
package app.playback.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import analytics.MetricsCollector;
import analytics.MetricsEntry;
import analytics.MetricsSessionState;
import android.content.Context;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.telephony.TelephonyManager;
import codec.AudioCodecException;
import codec.AudioSinkException;
import collect.ImmutableList;
import collect.ImmutableListBuilder;
import common.DrmConstants;
import common.DrmInitData;
import common.EventFlags;
import common.Format;
import common.MappedTrackInfo;
import common.PlaybackException;
import common.Timeline;
import common.TrackGroupArray;
import common.TrackTypeAvailability;
import datasource.FileDataException;
import datasource.InvalidResponseCodeException;
import datasource.NetworkException;
import decoder.AudioDecoderException;
import decoder.VideoDecoderException;
import drm.DrmSessionException;
import drm.KeysExpiredException;
import drm.UnsupportedDrmException;
import java.io.FileNotFoundException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import loading.MediaPeriodEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import player.ExoPlayerImpl;
import player.RendererPlaybackException;
import source.DrmSession;

/**
 * The shadow replaces the platform session so reported events can be read back through
 * Shadow.extract.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingPlaybackSession.class)
public class PlaybackMetricsJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PlaybackSession session = context.getSystemService(MediaMetricsManager.class).createPlaybackSession();
    private final MetricsSessionState state = new MetricsSessionState(context, session);
    private final MetricsCollector collector = new MetricsCollector();
    /**
     * Durations are in milliseconds, since the first test reads 5000 from getMediaDurationMillis
     * for period0.
     */
    private final Timeline timeline = new Timeline(new Object[]{"period0", "period1"}, new long[]{5000, 6000});
    /**
     * Event time placed in period0, the session most tests start.
     */
    private final MetricsEntry firstPeriod = new MetricsEntry(timeline, new DrmSession("period0", 0));
    /**
     * Playing player: state 3 with playWhenReady and no suppression, holding one selected format
     * that carries Widevine init data.
     */
    private final ExoPlayerImpl playing = player(3, true, 0, null, videoGroup(true, new Format(1920, 1080, new DrmInitData(DrmConstants.WIDEVINE_UUID))));

    /**
     * One group of track type 2 holding a single format, selected or not.
     */
    private static MappedTrackInfo videoGroup(boolean selected, Format format) {
        return new MappedTrackInfo(2, new TrackGroupArray(format), new boolean[]{selected});
    }

    /**
     * Builds a player on the test thread's looper from the given playback fields, with the track
     * groups wrapped in an immutable list first.
     */
    private static ExoPlayerImpl player(int playbackState, boolean playWhenReady, int suppressionReason, PlaybackException error, MappedTrackInfo... groups) {
        ImmutableListBuilder<MappedTrackInfo> builder = ImmutableList.builder();
        for (MappedTrackInfo group : groups) {
            builder.add(group);
        }
        return new ExoPlayerImpl(Looper.myLooper(), new ExoPlayerImpl.PlaybackInfo(new TrackTypeAvailability(builder.build()), playbackState, error, playWhenReady, suppressionReason));
    }

    /**
     * Every id gets the same event time in the collector before the batch is handed to onEvents
     * with those ids as flags.
     */
    private void dispatch(ExoPlayerImpl player, MetricsEntry eventTime, int... eventIds) {
        for (int eventId : eventIds) {
            collector.eventTimes.put(eventId, eventTime);
        }
        new PlayerEventDispatcher(collector, 0, player).onEvents(state, new EventFlags(eventIds));
    }

    /**
     * Filters the shadow's record of reported events down to one class, keeping report order.
     */
    private <T> List<T> reported(Class<T> type) {
        List<T> events = new ArrayList<>();
        for (Object event : ((RecordingPlaybackSession) Shadow.extract(session)).reported) {
            if (type.isInstance(event)) {
                events.add(type.cast(event));
            }
        }
        return events;
    }

    /**
     * Throws IndexOutOfBoundsException if nothing of that type has been reported.
     */
    private <T> T lastReported(Class<T> type) {
        List<T> events = reported(type);
        return events.get(events.size() - 1);
    }

    @Test
    public void firstBatchStartsSessionAndReportsDrmTypeAndState() {
        // Ids 0 and 2 in one batch start the period0 session and report its DRM type, duration and
        // state.
        dispatch(playing, firstPeriod, 0, 2);

        PlaybackMetrics metrics = state.metricsBuilder.build();
        assertEquals(PlaybackMetrics.DRM_TYPE_WIDEVINE_L1, metrics.getDrmType());
        assertEquals(5000, metrics.getMediaDurationMillis());
        // The state is playing because the player is in state 3, wants to play and is not
        // suppressed.
        assertEquals(PlaybackStateEvent.STATE_PLAYING, lastReported(PlaybackStateEvent.class).getState());
    }

    @Test
    public void pendingFormatIsReportedOnNextBatch() {
        Format format = new Format(1280, 720, null);

        // Operation 6 applies a media period event of type 2 to the state, which only parks the
        // format as pending.
        new PlayerEventDispatcher(firstPeriod, 6, new MediaPeriodEvent(2, format, 1)).invoke(state);
        assertSame(format, state.pendingVideoFormat.format);
        // The next batch reports the pending format and moves it to current.
        dispatch(playing, firstPeriod, 1);

        TrackChangeEvent change = lastReported(TrackChangeEvent.class);
        assertEquals(TrackChangeEvent.TRACK_TYPE_VIDEO, change.getTrackType());
        assertEquals(TrackChangeEvent.TRACK_STATE_ON, change.getTrackState());
        // The reason is initial because no video format was current before.
        assertEquals(TrackChangeEvent.TRACK_CHANGE_REASON_INITIAL, change.getTrackChangeReason());
        assertEquals(1280, change.getWidth());
        assertSame(format, state.currentVideoFormat);
        assertNull(state.pendingVideoFormat);
    }

    private List<Integer> errorFor(Throwable cause) {
        // Every cause is wrapped in error number 1000, so the cases below differ only in cause.
        return errorFor(new PlaybackException(1000, cause));
    }

    /**
     * Sets the error the next batch should report, dispatches one batch, and returns the error
     * code and sub code of the newest error event.
     */
    private List<Integer> errorFor(PlaybackException error) {
        state.pendingError = error;
        dispatch(playing, firstPeriod, 1);
        PlaybackErrorEvent event = lastReported(PlaybackErrorEvent.class);
        return Arrays.asList(event.getErrorCode(), event.getSubErrorCode());
    }

    private void connect(NetworkInfo networkInfo) {
        // A null NetworkInfo leaves no active network.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(networkInfo);
    }

    private static NetworkInfo network(int type, int subtype) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void mapsErrorsToCodes() {
        // Error number 1001 with no cause maps to 20 and has no sub code.
        assertEquals(Arrays.asList(20, 0), errorFor(new PlaybackException(1001, null)));
        // The HTTP status becomes the sub code.
        assertEquals(Arrays.asList(5, 404), errorFor(new InvalidResponseCodeException(404)));
        // The same UnknownHostException maps to 3 when offline and to 6 once Wi-Fi is connected,
        // so the mapping depends on the current network.
        connect(null);
        assertEquals(Arrays.asList(3, 0), errorFor(new NetworkException(new UnknownHostException())));
        connect(network(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals(Arrays.asList(6, 0), errorFor(new NetworkException(new UnknownHostException())));

        // Among the MediaDrm causes, a provisioning state code keeps a sub code, while the other
        // DRM causes give only a top-level code.
        assertEquals(Arrays.asList(24, 25), errorFor(new DrmSessionException(new MediaDrm.MediaDrmStateException(MediaDrm.ErrorCodes.ERROR_PROVISIONING_CONFIG, "state"))));
        assertEquals(Arrays.asList(27, 0), errorFor(new DrmSessionException(new MediaDrmResetException("reset"))));
        assertEquals(Arrays.asList(24, 0), errorFor(new DrmSessionException(new NotProvisionedException("provision"))));
        assertEquals(Arrays.asList(29, 0), errorFor(new DrmSessionException(new DeniedByServerException("denied"))));
        assertEquals(Arrays.asList(23, 0), errorFor(new DrmSessionException(new UnsupportedDrmException())));
        assertEquals(Arrays.asList(28, 0), errorFor(new DrmSessionException(new KeysExpiredException())));
        assertEquals(Arrays.asList(30, 0), errorFor(new DrmSessionException(new IllegalStateException())));

        FileNotFoundException denied = new FileNotFoundException();
        // An EACCES errno under the FileNotFoundException gives 32. Without it, the same file
        // error gives 31.
        denied.initCause(new ErrnoException("open", OsConstants.EACCES));
        assertEquals(Arrays.asList(32, 0), errorFor(new FileDataException(denied)));
        assertEquals(Arrays.asList(31, 0), errorFor(new FileDataException(new FileNotFoundException())));

        // Only the last constructor argument differs across these three, and it alone picks 15, 23
        // or 35.
        assertEquals(Arrays.asList(15, 0), errorFor(new RendererPlaybackException(4003, new IllegalStateException(), 1, 3)));
        assertEquals(Arrays.asList(23, 0), errorFor(new RendererPlaybackException(4003, new IllegalStateException(), 1, 2)));
        assertEquals(Arrays.asList(35, 0), errorFor(new RendererPlaybackException(4003, new IllegalStateException(), 1, 0)));
        // The sub code -5 is what Util.getDiagnosticErrorCode reads from this string.
        assertEquals(Arrays.asList(13, -5), errorFor(new AudioSinkException("android.media.MediaDrm.error_neg_5")));
        // For these codec and decoder errors, the number passed in becomes the sub code.
        assertEquals(Arrays.asList(14, 7), errorFor(new AudioCodecException(7)));
        assertEquals(Arrays.asList(17, 9), errorFor(new VideoDecoderException(9)));
        assertEquals(Arrays.asList(18, 4), errorFor(new AudioDecoderException(4)));
        assertEquals(Arrays.asList(25, 18), errorFor(new MediaCodec.CryptoException(MediaDrm.ErrorCodes.ERROR_LICENSE_POLICY, "crypto")));
        // The pending error is cleared once reported.
        assertNull(state.pendingError);
    }

    @Test
    public void mapsNetworkTypes() {
        // Each row holds a connectivity type, a mobile subtype (0 where unused) and the expected
        // NetworkEvent type.
        int[][] cases = {
            {ConnectivityManager.TYPE_WIFI, 0, NetworkEvent.NETWORK_TYPE_WIFI},
            {ConnectivityManager.TYPE_ETHERNET, 0, NetworkEvent.NETWORK_TYPE_ETHERNET},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, NetworkEvent.NETWORK_TYPE_2G},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, NetworkEvent.NETWORK_TYPE_3G},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, NetworkEvent.NETWORK_TYPE_4G},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, NetworkEvent.NETWORK_TYPE_5G_SA},
            {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN, NetworkEvent.NETWORK_TYPE_OTHER},
        };
        for (int[] networkCase : cases) {
            connect(network(networkCase[0], networkCase[1]));
            dispatch(playing, firstPeriod, 1);
            assertEquals(networkCase[2], lastReported(NetworkEvent.class).getNetworkType());
        }
        // With no active network the type is offline.
        connect(null);
        dispatch(playing, firstPeriod, 1);
        assertEquals(NetworkEvent.NETWORK_TYPE_OFFLINE, lastReported(NetworkEvent.class).getNetworkType());
    }

    /**
     * Seeds the previous playback state because the result depends on it: from 0 the player gives
     * JOINING_FOREGROUND or NOT_STARTED, where from 3 it gives BUFFERING or STOPPED.
     */
    private int playbackStateAfter(int previousState, ExoPlayerImpl player, int eventId) {
        state.playbackState = previousState;
        dispatch(player, firstPeriod, eventId);
        return state.playbackState;
    }

    @Test
    public void derivesPlaybackState() {
        // Seeking wins even though the player reports buffering.
        state.seeking = true;
        assertEquals(PlaybackStateEvent.STATE_SEEKING, playbackStateAfter(3, player(2, true, 0, null), 1));
        state.seeking = false;
        // A player error with event 10 gives FAILED.
        assertEquals(PlaybackStateEvent.STATE_FAILED, playbackStateAfter(3, player(1, true, 0, new PlaybackException(1000, null)), 10));
        assertEquals(PlaybackStateEvent.STATE_ENDED, playbackStateAfter(3, player(4, true, 0, null), 1));
        assertEquals(PlaybackStateEvent.STATE_JOINING_FOREGROUND, playbackStateAfter(0, player(2, true, 0, null), 1));
        // Buffering splits three ways: playing gives BUFFERING, paused gives PAUSED_BUFFERING, and
        // a non-zero suppression reason gives SUPPRESSED_BUFFERING.
        assertEquals(PlaybackStateEvent.STATE_BUFFERING, playbackStateAfter(3, player(2, true, 0, null), 1));
        assertEquals(PlaybackStateEvent.STATE_PAUSED_BUFFERING, playbackStateAfter(3, player(2, false, 0, null), 1));
        assertEquals(PlaybackStateEvent.STATE_SUPPRESSED_BUFFERING, playbackStateAfter(3, player(2, true, 1, null), 1));
        assertEquals(PlaybackStateEvent.STATE_PAUSED, playbackStateAfter(3, player(3, false, 0, null), 1));
        assertEquals(PlaybackStateEvent.STATE_SUPPRESSED, playbackStateAfter(3, player(3, true, 1, null), 1));
        // State 1 after playing is STOPPED, and from state 0 it is NOT_STARTED.
        assertEquals(PlaybackStateEvent.STATE_STOPPED, playbackStateAfter(3, player(1, true, 0, null), 1));
        assertEquals(PlaybackStateEvent.STATE_NOT_STARTED, playbackStateAfter(0, player(1, true, 0, null), 1));
    }

    /**
     * Runs one batch first, then swaps in a fresh builder so only the DRM type from the second
     * batch, with event 2 and the given groups, is read.
     */
    private int drmTypeFor(MappedTrackInfo... groups) {
        dispatch(playing, firstPeriod, 1);
        state.metricsBuilder = new PlaybackMetrics.Builder();
        dispatch(player(3, true, 0, null, groups), firstPeriod, 2);
        return state.metricsBuilder.build().getDrmType();
    }

    @Test
    public void choosesDrmTypeFromFirstSelectedFormatWithDrm() {
        Format playReady = new Format(1280, 720, new DrmInitData(UUID.randomUUID(), DrmConstants.PLAYREADY_UUID));
        Format clearKey = new Format(1280, 720, new DrmInitData(DrmConstants.CLEARKEY_UUID, DrmConstants.WIDEVINE_UUID));
        Format unknown = new Format(1280, 720, new DrmInitData(UUID.randomUUID()));
        Format clear = new Format(1280, 720, null);

        // The unselected ClearKey group is ignored and the selected clear format has no DRM data,
        // so the selected PlayReady format decides, even though an unknown scheme is listed before
        // PlayReady.
        assertEquals(PlaybackMetrics.DRM_TYPE_PLAY_READY, drmTypeFor(videoGroup(false, clearKey), videoGroup(true, clear), videoGroup(true, playReady)));
        // ClearKey is listed before Widevine and wins.
        assertEquals(PlaybackMetrics.DRM_TYPE_CLEARKEY, drmTypeFor(videoGroup(true, clearKey)));
        // A scheme matching no known UUID gives OTHER, and no DRM data at all gives NONE.
        assertEquals(PlaybackMetrics.DRM_TYPE_OTHER, drmTypeFor(videoGroup(true, unknown)));
        assertEquals(PlaybackMetrics.DRM_TYPE_NONE, drmTypeFor(videoGroup(true, clear)));
    }

    @Test
    public void endedSessionsReportTheirMetrics() {
        // The batch with 1011 yields the underrun count of 1 that is reported once 1028 ends the
        // session, which also empties the registry and clears the builder.
        dispatch(playing, firstPeriod, 1, 1011);
        dispatch(playing, firstPeriod, 1028);
        assertEquals(1, lastReported(PlaybackMetrics.class).getAudioUnderrunCount());
        assertEquals(0, state.registry.sessions.size());
        assertNull(state.metricsBuilder);

        // A timeline without the session's period ends it.
        dispatch(playing, firstPeriod, 1);
        dispatch(playing, new MetricsEntry(new Timeline(new Object[]{"period1"}, new long[]{6000}), null), 0);
        assertEquals(2, reported(PlaybackMetrics.class).size());

        // A discontinuity into a later window ends it, and the new window's session starts.
        dispatch(playing, firstPeriod, 1);
        dispatch(playing, new MetricsEntry(timeline, new DrmSession("period1", 1)), 11);
        assertEquals(3, reported(PlaybackMetrics.class).size());
        assertEquals(1, state.registry.sessions.size());
        // The one remaining session is the new one for period1.
        assertEquals("period1", state.registry.sessions.get(state.registry.currentSessionId).period.periodUid);
    }
}
