/*
 * Builds an info object from a ComponentContainer.
 */
package components;

import container.ComponentContainer;

public interface ComponentBuilder {
    Object buildInfo(ComponentContainer container);
}
