/*
 * Holds what is known about one audio track during selection: its renderer, its group and its
 * index within that group, the parameters, its format support and its language. Values are stored
 * as given; nothing checks trackIndex against group.length.
 */
package selection;

import common.TrackGroupArray;

public final class AudioTrackCandidate {
    public final int rendererIndex;
    public final TrackGroupArray group;
    public final int trackIndex;
    public final VideoSelectionParameters parameters;
    public final int formatSupport;
    public final String language;

    public AudioTrackCandidate(int rendererIndex, TrackGroupArray group, int trackIndex, VideoSelectionParameters parameters, int formatSupport, String language) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.language = language;
    }
}
