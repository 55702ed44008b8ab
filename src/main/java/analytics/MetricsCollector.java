/*
 * Holds the latest MetricsEntry for each event id; a later put for the same id replaces the
 * earlier one.
 */
package analytics;

import android.util.SparseArray;

public class MetricsCollector {
    /** The latest event time per event id. */
    public final SparseArray<MetricsEntry> eventTimes = new SparseArray<>();
}
