/*
 * Names the backend and priority whose events EventStore.loadEvents should return, plus optional
 * extra bytes. builder() returns a PriorityQueryBuilder, and the extras array is kept as given,
 * not copied.
 */
package transport;

import builders.PriorityQueryBuilder;
import priority.Priority;

/** Asks for the events of one backend and priority. */
public final class PriorityQuery {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    public PriorityQuery(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static PriorityQueryBuilder builder() {
        return new PriorityQueryBuilder();
    }
}
