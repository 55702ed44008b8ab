/*
 * Holds a name and its information as a pair; toString joins them, so name a with info b prints
 * a=b.
 */
package app.playback.metrics;

/** One named piece of information about the app. */
public final class AppInfo {
    public final String name;
    public final String info;

    public AppInfo(String name, String info) {
        this.name = name;
        this.info = info;
    }

    @Override
    public String toString() {
        return name + "=" + info;
    }
}
