/*
 * Holds parallel arrays of period uids and durations, used as given without copying, where index i
 * of one matches index i of the other. A lookup by uid finds an index, and that index then reads
 * the duration.
 */
package common;

/** The periods of the media, each with a uid and a duration in ms. */
public final class Timeline {
    private final Object[] periodUids;
    private final long[] periodDurationsMs;

    public Timeline(Object[] periodUids, long[] periodDurationsMs) {
        this.periodUids = periodUids;
        this.periodDurationsMs = periodDurationsMs;
    }

    /** Returns the index of the period with this uid, or -1 when it is absent. */
    public int getIndexOfPeriod(Object periodUid) {
        // Compares each stored uid with equals; when a uid repeats, the first index wins.
        for (int i = 0; i < periodUids.length; i++) {
            if (periodUids[i].equals(periodUid)) {
                return i;
            }
        }
        return -1;
    }

    public long getPeriodDurationMs(int periodIndex) {
        // The index must come from getIndexOfPeriod and must not be -1, or the array access
        // throws.
        return periodDurationsMs[periodIndex];
    }
}
