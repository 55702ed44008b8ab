// Stand-in for the player library's VideoSize, which cannot be had here: a value that is only handed on.
package com.google.android.exoplayer2.video;

/**
 * Empty here; ExoPlayer's VideoSize holds width, height, rotation and pixel ratio.
 */
public final class VideoSize {
}
