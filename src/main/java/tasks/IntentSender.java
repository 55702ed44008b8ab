/*
 * Sends an intent for a pending Entry.
 */
package tasks;

public interface IntentSender {
    void sendIntent(Entry entry);
}
