/*
 * Wraps one ComponentBuilder.
 */
package components;

public final class ComponentEntry {
    public final ComponentBuilder component;

    public ComponentEntry(ComponentBuilder component) {
        this.component = component;
    }
}
