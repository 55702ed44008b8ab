// Stand-in for the player library's Metadata, which cannot be had here: a value that is only handed on.
package com.google.android.exoplayer2.metadata;

/**
 * Empty here; ExoPlayer's Metadata holds a list of entries.
 */
public final class Metadata {
}
