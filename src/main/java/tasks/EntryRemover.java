/*
 * Removes a pending Entry and returns a result.
 */
package tasks;

public interface EntryRemover {
    Object removeEntry(Entry entry);
}
