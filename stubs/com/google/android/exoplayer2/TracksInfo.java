// Stand-in for the player library's TracksInfo, which cannot be had here: a value that is only handed on.
package com.google.android.exoplayer2;

/**
 * Empty here; ExoPlayer's TracksInfo holds the groups of available tracks.
 */
public final class TracksInfo {
}
