/*
 * Records each given event id as present in a SparseBooleanArray, which keeps its keys sorted and
 * drops repeats. For ids 5, 2, 5, keyAt(0) is 2 and keyAt(1) is 5.
 */
package common;

import android.util.SparseBooleanArray;

/** The ids of the events that happened in one batch. */
public class EventFlags {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public EventFlags(int... eventIds) {
        for (int eventId : eventIds) {
            flags.put(eventId, true);
        }
    }

    public int keyAt(int index) {
        return flags.keyAt(index);
    }
}
