/*
 * Runs one unit of work against a database object and returns its result.
 */
package store;

public interface DatabaseTransaction {
    Object apply(Object database);
}
