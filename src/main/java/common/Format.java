/*
 * Describes a track's size and its DRM data.
 */
package common;

public final class Format {
    /** Width and height are -1 when unknown. */
    public final int width;
    public final int height;
    public final DrmInitData drmInitData;

    public Format(int width, int height, DrmInitData drmInitData) {
        this.width = width;
        this.height = height;
        this.drmInitData = drmInitData;
    }

    public int getPixelCount() {
        // Unknown if either side is unknown; 1920 by 1080 gives 2073600.
        return width == -1 || height == -1 ? -1 : width * height;
    }
}
