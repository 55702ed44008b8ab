/*
 * Lists the reasons for dropping events. EventStore stores a constant's name as the reason text,
 * so renaming a constant starts a new count.
 */
package logging;

/** Why events were dropped. */
public enum PayloadError {
    INVALID_PAYLOD
}
