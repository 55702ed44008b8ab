// Stand-in for the player library's Player interface, which cannot be had here.
package com.google.android.exoplayer2;

/**
 * Player.Commands is empty here; ExoPlayer's holds a FlagSet of commands.
 */
public interface Player {
    /** The commands that the player can run; only handed on. */
    final class Commands {
    }
}
