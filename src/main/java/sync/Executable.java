/*
 * A unit of work that returns a result when executed.
 */
package sync;

public interface Executable {
    Object execute();
}
