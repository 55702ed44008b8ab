/*
 * Holds what is known about one video track during selection: renderer, group and index, selection
 * parameters, format support, support for mixed MIME types, and whether the track fits the maximum
 * size. Values are stored as given, and nothing checks trackIndex against group.length.
 */
package selection;

import common.TrackGroupArray;

public final class VideoTrackCandidate {
    public final int rendererIndex;
    public final TrackGroupArray group;
    public final int trackIndex;
    public final VideoSelectionParameters parameters;
    public final int formatSupport;
    public final int mixedMimeTypeSupport;
    public final boolean withinMaxSize;

    public VideoTrackCandidate(int rendererIndex, TrackGroupArray group, int trackIndex, VideoSelectionParameters parameters, int formatSupport, int mixedMimeTypeSupport, boolean withinMaxSize) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.mixedMimeTypeSupport = mixedMimeTypeSupport;
        this.withinMaxSize = withinMaxSize;
    }
}
