// Stand-in for the player library's DefaultAnalyticsCollector, which cannot be had here: each
// static hands one event to the matching listener callback.
package com.google.android.exoplayer2.analytics;

import analytics.MetricsCollector;
import analytics.MetricsEntry;
import android.util.SparseArray;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.video.VideoSize;
import java.util.List;

public class DefaultAnalyticsCollector extends MetricsCollector {
    public static void B(AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes, AnalyticsListener listener) {
        listener.onAudioAttributesChanged(eventTime, audioAttributes);
    }

    public static void q0(AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters, AnalyticsListener listener) {
        listener.onPlaybackParametersChanged(eventTime, playbackParameters);
    }

    public static void i0(AnalyticsListener.EventTime eventTime, TracksInfo tracksInfo, AnalyticsListener listener) {
        listener.onTracksInfoChanged(eventTime, tracksInfo);
    }

    public static void S(AnalyticsListener.EventTime eventTime, Player.Commands availableCommands, AnalyticsListener listener) {
        listener.onAvailableCommandsChanged(eventTime, availableCommands);
    }

    public static void n(AnalyticsListener.EventTime eventTime, TrackSelectionParameters parameters, AnalyticsListener listener) {
        listener.onTrackSelectionParametersChanged(eventTime, parameters);
    }

    public static void t(AnalyticsListener.EventTime eventTime, List metadataList, AnalyticsListener listener) {
        listener.onStaticMetadataChanged(eventTime, metadataList);
    }

    public static void G(AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo, AnalyticsListener listener) {
        listener.onDeviceInfoChanged(eventTime, deviceInfo);
    }

    public static void d0(AnalyticsListener.EventTime eventTime, Metadata metadata, AnalyticsListener listener) {
        listener.onMetadata(eventTime, metadata);
    }

    public static void N(AnalyticsListener.EventTime eventTime, VideoSize videoSize, AnalyticsListener listener) {
        listener.onVideoSizeChanged(eventTime, videoSize);
    }

    /** Hands the flags of one iteration, with the collector's event time of each, to the listener. */
    public static void T(DefaultAnalyticsCollector collector, Player player, AnalyticsListener listener, FlagSet flags) {
        SparseArray<MetricsEntry> eventTimes = new SparseArray<>();
        for (int i = 0; i < flags.flags.size(); i++) {
            int eventId = flags.keyAt(i);
            // A flagged id with no entry in collector.eventTimes is appended as null here, whereas
            // ExoPlayer's Events constructor fails on a missing event time.
            eventTimes.append(eventId, collector.eventTimes.get(eventId));
        }
        listener.onEvents(player, new AnalyticsListener.Events(flags, eventTimes));
    }
}
