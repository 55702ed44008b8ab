/*
 * A marker interface with no methods.
 */
package util;

public interface Callback {
}
