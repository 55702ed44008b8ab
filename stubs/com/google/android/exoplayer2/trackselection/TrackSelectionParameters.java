// Stand-in for the player library's TrackSelectionParameters, which cannot be had here.
package com.google.android.exoplayer2.trackselection;

import selection.VideoSelectionParameters;

public class TrackSelectionParameters extends VideoSelectionParameters {
    /**
     * Public viewport-only constructor here; ExoPlayer builds these through a Builder.
     */
    public TrackSelectionParameters(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
        super(viewportWidth, viewportHeight, viewportOrientationMayChange);
    }
}
