/*
 * Gives access to a player's state and enforces that it is read on the thread of its application
 * looper. The state sits in an immutable PlaybackInfo, which also wraps the track availability in
 * a TrackSelectorResult; getPlayWhenReady checks the thread before reading from it.
 */
package player;

import android.os.Looper;
import common.PlaybackException;
import common.PlayerBase;
import common.TrackTypeAvailability;

public class ExoPlayerImpl extends PlayerBase {
    private final Looper applicationLooper;
    public final PlaybackInfo playbackInfo;

    public ExoPlayerImpl(Looper applicationLooper, PlaybackInfo playbackInfo) {
        this.applicationLooper = applicationLooper;
        this.playbackInfo = playbackInfo;
    }

    /** The player may only be used on the thread of its application looper. */
    public void verifyApplicationThread() {
        // Looper.myLooper() is null on a thread without a looper, and null never matches a
        // non-null stored looper, so such threads also fail.
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public boolean getPlayWhenReady() {
        verifyApplicationThread();
        return playbackInfo.playWhenReady;
    }

    public static final class PlaybackInfo {
        public final TrackSelectorResult trackSelectorResult;
        public final int playbackState;
        public final PlaybackException playbackError;
        public final boolean playWhenReady;
        public final int suppressionReason;

        public PlaybackInfo(TrackTypeAvailability tracks, int playbackState, PlaybackException playbackError, boolean playWhenReady, int suppressionReason) {
            // The tracks are wrapped here, so callers reach them through
            // trackSelectorResult.tracks.
            this.trackSelectorResult = new TrackSelectorResult(tracks);
            this.playbackState = playbackState;
            this.playbackError = playbackError;
            this.playWhenReady = playWhenReady;
            this.suppressionReason = suppressionReason;
        }
    }

    public static final class TrackSelectorResult {
        public final TrackTypeAvailability tracks;

        /**
         * Package-private, so only PlaybackInfo creates it.
         */
        TrackSelectorResult(TrackTypeAvailability tracks) {
            this.tracks = tracks;
        }
    }
}
