// Stand-in for the player library's FlagSet, which cannot be had here: the flagged event ids.
package com.google.android.exoplayer2.util;

import common.EventFlags;

public final class FlagSet extends EventFlags {
    /**
     * Built straight from ids here; ExoPlayer's FlagSet comes from its Builder.
     */
    public FlagSet(int... eventIds) {
        super(eventIds);
    }
}
