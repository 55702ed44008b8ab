/*
 * Bundles two EventStore instances, one for events and one for health data, so they are passed
 * around together.
 */
package scheduling;

import store.EventStore;

public final class CompositeStore {
    public final EventStore eventStore;
    public final EventStore healthStore;

    public CompositeStore(EventStore eventStore, EventStore healthStore) {
        this.eventStore = eventStore;
        this.healthStore = healthStore;
    }
}
