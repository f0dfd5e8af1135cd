// Stand-in for ExoPlayer's Assertions, which is not served here: only what SimpleExoPlayerView
// calls.
package com.google.android.exoplayer2.util;

public final class Assertions {

    private Assertions() {
    }

    /** Throws IllegalStateException when the state the caller needs does not hold. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
