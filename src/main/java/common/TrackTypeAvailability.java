/*
 * Answers whether any track of a given type is selected, across all groups of that type.
 */
package common;

import collect.ImmutableList;

/** The track groups of the player and their selected tracks. */
public final class TrackTypeAvailability {
    public final ImmutableList<MappedTrackInfo> groups;

    public TrackTypeAvailability(ImmutableList<MappedTrackInfo> groups) {
        this.groups = groups;
    }

    public boolean isTypeSelected(int trackType) {
        // Groups of other types are skipped. With two audio groups flagged {false} and {false,
        // true}, audio counts as selected; no groups, or no true flag, gives false.
        for (MappedTrackInfo group : groups) {
            if (group.trackType == trackType) {
                for (boolean selected : group.selected) {
                    if (selected) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
