/*
 * Ties a stored event's row id to its content and to the query that loaded it.
 */
package store;

import transport.EventEntry;
import transport.PriorityQuery;

/** A stored event, with the query it was loaded for. */
public final class EventRecord {
    public final long id;
    public final PriorityQuery context;
    public final EventEntry event;

    public EventRecord(long id, PriorityQuery context, EventEntry event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public String toString() {
        // Row 42 with payload p and no metadata prints "42: p {}".
        return id + ": " + event;
    }
}
