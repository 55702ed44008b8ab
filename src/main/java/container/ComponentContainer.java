/*
 * Works in two modes. Made from a type and a component, it maps that class to the object for get
 * and has no payload. Made from a payload and metadata, it copies the metadata, takes further
 * pairs through chainable addMetadata, and builds an EventEntry. EventEntry.toBuilder leads back
 * here, so an event can be rebuilt with extra metadata.
 */
package container;

import java.util.HashMap;
import java.util.Map;
import transport.EventEntry;

/** Holds the components registered by class, or builds an event from a payload and metadata. */
public final class ComponentContainer {
    private final Map<Class<?>, Object> components = new HashMap<>();
    private final String payload;
    private final Map<String, String> metadata = new HashMap<>();

    public ComponentContainer(Class<?> type, Object component) {
        this.payload = null;
        components.put(type, component);
    }

    public ComponentContainer(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata.putAll(metadata);
    }

    public Object get(Class<?> type) {
        // Null for a type that was never registered.
        return components.get(type);
    }

    public ComponentContainer addMetadata(String name, String value) {
        // A repeated name replaces the earlier value.
        metadata.put(name, value);
        return this;
    }

    public EventEntry build() {
        // The metadata is copied, so later addMetadata calls do not change events already built.
        return new EventEntry(payload, new HashMap<>(metadata));
    }
}
