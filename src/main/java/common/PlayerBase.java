/*
 * An abstract base for players that implements ExoPlayer's Player interface and adds nothing of
 * its own.
 */
package common;

import com.google.android.exoplayer2.Player;

public abstract class PlayerBase implements Player {
}
