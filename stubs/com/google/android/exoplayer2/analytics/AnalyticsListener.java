// Stand-in for the player library's AnalyticsListener, which cannot be had here.
package com.google.android.exoplayer2.analytics;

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
import common.Timeline;
import java.util.List;
import source.DrmSession;

/**
 * All callbacks are abstract here, so an implementation must define each one; ExoPlayer gives them
 * empty default bodies.
 */
public interface AnalyticsListener {
    void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes);

    void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters);

    void onTracksInfoChanged(EventTime eventTime, TracksInfo tracksInfo);

    void onAvailableCommandsChanged(EventTime eventTime, Player.Commands availableCommands);

    void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters parameters);

    void onStaticMetadataChanged(EventTime eventTime, List metadataList);

    void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo);

    void onMetadata(EventTime eventTime, Metadata metadata);

    void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize);

    void onEvents(Player player, Events events);

    final class EventTime extends MetricsEntry {
        public EventTime(Timeline timeline, DrmSession drmSession) {
            super(timeline, drmSession);
        }
    }

    /** The flags of one iteration with the event time of each flagged event. */
    final class Events {
        public final FlagSet flags;
        /**
         * Events keeps the map as given and lacks ExoPlayer's lookup methods and its per-flag
         * event time check.
         */
        public final SparseArray<MetricsEntry> eventTimes;

        public Events(FlagSet flags, SparseArray<MetricsEntry> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }
}
