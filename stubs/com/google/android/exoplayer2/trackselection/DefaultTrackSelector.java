// Stand-in for the player library's DefaultTrackSelector, which cannot be had here: its two
// candidate builders hand on to PlayerEventDispatcher, which builds the lists.
package com.google.android.exoplayer2.trackselection;

import app.playback.metrics.PlayerEventDispatcher;
import com.google.android.exoplayer2.source.TrackGroup;
import java.util.List;

public final class DefaultTrackSelector {
    /**
     * No instance can be made here; ExoPlayer's DefaultTrackSelector is a constructible selector.
     */
    private DefaultTrackSelector() {
    }

    /** Video candidates, with mixedMimeTypeSupports holding one value per renderer. */
    public static List a(Parameters parameters, int[] mixedMimeTypeSupports, int rendererIndex, TrackGroup group, int[] formatSupport) {
        return new PlayerEventDispatcher(parameters, 2, mixedMimeTypeSupports).createTrackSelections(rendererIndex, group, formatSupport);
    }

    /** Audio candidates with the language. */
    public static List d(Parameters parameters, String language, int rendererIndex, TrackGroup group, int[] formatSupport) {
        return new PlayerEventDispatcher(parameters, language, 3).createTrackSelections(rendererIndex, group, formatSupport);
    }

    public static final class Parameters extends TrackSelectionParameters {
        /**
         * Takes only viewport values here; ExoPlayer builds Parameters through its Builder.
         */
        public Parameters(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
            super(viewportWidth, viewportHeight, viewportOrientationMayChange);
        }
    }

    public static final class TrackInfo {
        public interface Factory {
            List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
        }
    }
}
