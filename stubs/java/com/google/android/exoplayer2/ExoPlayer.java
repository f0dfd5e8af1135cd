// Stand-in for ExoPlayer, which is not served here: only what SimpleExoPlayerView calls.
package com.google.android.exoplayer2;

public interface ExoPlayer {

    /** Receives the player's events; SimpleExoPlayerView's listener handles none yet. */
    interface EventListener {
    }
}
