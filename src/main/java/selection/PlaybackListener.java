/*
 * Creates the track selections for one renderer from its groups and the format support of each
 * track.
 */
package selection;

import collect.TrackSelectionList;
import common.TrackGroupArray;

public interface PlaybackListener {
    TrackSelectionList createTrackSelections(int rendererIndex, TrackGroupArray trackGroupArray, int[] formatSupport);
}
