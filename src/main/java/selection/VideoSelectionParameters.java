/*
 * Holds the viewport size that video selection works against and whether the orientation may
 * change; all three values are fixed at construction.
 */
package selection;

public class VideoSelectionParameters {
    /** Integer.MAX_VALUE when there is no viewport. */
    public final int viewportWidth;
    public final int viewportHeight;
    public final boolean viewportOrientationMayChange;

    public VideoSelectionParameters(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.viewportOrientationMayChange = viewportOrientationMayChange;
    }
}
