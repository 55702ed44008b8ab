// Stand-in for the player library's TrackGroup, which cannot be had here: a group of formats.
package com.google.android.exoplayer2.source;

import common.Format;
import common.TrackGroupArray;

/**
 * Extends TrackGroupArray here; in ExoPlayer the two classes are unrelated.
 */
public final class TrackGroup extends TrackGroupArray {
    public TrackGroup(Format... formats) {
        super(formats);
    }
}
