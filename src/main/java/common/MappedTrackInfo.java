/*
 * Pairs a TrackGroupArray with one selected flag per track; TrackTypeAvailability reads the flags
 * to tell whether a track type is in use.
 */
package common;

/** A group of tracks of one type, and which of them are selected. */
public final class MappedTrackInfo {
    public final int trackType;
    public final TrackGroupArray group;
    public final int length;
    public final boolean[] selected;

    public MappedTrackInfo(int trackType, TrackGroupArray group, boolean[] selected) {
        this.trackType = trackType;
        this.group = group;
        // Copied from the group once, so it reflects the group's size at construction.
        this.length = group.length;
        this.selected = selected;
    }
}
