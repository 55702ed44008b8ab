/*
 * Holds an event's payload and metadata map as given. toBuilder turns it back into a
 * ComponentContainer, which copies the metadata, so additions there leave this entry unchanged.
 */
package transport;

import container.ComponentContainer;
import java.util.Map;

/** A stored event: its payload and its metadata. */
public final class EventEntry {
    public final String payload;
    public final Map<String, String> metadata;

    public EventEntry(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    public ComponentContainer toBuilder() {
        return new ComponentContainer(payload, metadata);
    }

    @Override
    public String toString() {
        // A payload p with empty metadata prints "p {}".
        return payload + " " + metadata;
    }
}
