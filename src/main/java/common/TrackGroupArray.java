/*
 * Keeps the given formats array as it is, with length fixed to its size at construction.
 */
package common;

public class TrackGroupArray {
    public final int length;
    public final Format[] formats;

    public TrackGroupArray(Format... formats) {
        this.length = formats.length;
        this.formats = formats;
    }
}
