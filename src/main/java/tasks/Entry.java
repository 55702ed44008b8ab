package tasks;

/** The handle of a pending task. */
public class Entry {
}
