/*
 * Collects the parts of a PriorityQuery: the backend name through a chainable setter, and priority
 * and extras as public fields. build passes them on unchanged, so any part never set is null in
 * the query.
 */
package builders;

import priority.Priority;
import transport.PriorityQuery;

public final class PriorityQueryBuilder {
    private String backendName;
    public Priority priority;
    public byte[] extras;

    public PriorityQueryBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public PriorityQuery build() {
        return new PriorityQuery(backendName, priority, extras);
    }
}
