// Stand-in for the player library's ListenerSet, which cannot be had here: only its callbacks.
package com.google.android.exoplayer2.util;

public final class ListenerSet {
    /**
     * Private constructor here; ExoPlayer's ListenerSet is created to hold and notify listeners.
     */
    private ListenerSet() {
    }

    public interface Event {
        void invoke(Object listener);
    }

    public interface IterationFinishedEvent {
        void invoke(Object listener, FlagSet flags);
    }
}
