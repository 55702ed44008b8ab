/*
 * Sets the DRM type on a PlaybackMetrics builder, as a static helper that cannot be instantiated.
 */
package analytics;

import android.media.metrics.PlaybackMetrics;

public final class MetricsHelper {
    private MetricsHelper() {
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }
}
