// Stand-in for a player library class that cannot be had here: it holds the kind of app info to build.
package com.google.android.exoplayer2.source.hls.playlist;

public final class a_2 {
    /** 17 target SDK, 18 min SDK, 19 device form factor, any other the installer. */
    public final int j;

    public a_2(int j) {
        this.j = j;
    }
}
