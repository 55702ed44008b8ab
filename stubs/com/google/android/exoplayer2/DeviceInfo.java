// Stand-in for the player library's DeviceInfo, which cannot be had here: a value that is only handed on.
package com.google.android.exoplayer2;

/**
 * Empty here; ExoPlayer's DeviceInfo holds the playback type and a volume range.
 */
public final class DeviceInfo {
}
