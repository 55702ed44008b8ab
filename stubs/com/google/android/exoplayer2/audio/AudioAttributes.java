// Stand-in for the player library's AudioAttributes, which cannot be had here: a value that is only handed on.
package com.google.android.exoplayer2.audio;

/**
 * Empty here; ExoPlayer's AudioAttributes holds content type, flags and usage.
 */
public final class AudioAttributes {
}
