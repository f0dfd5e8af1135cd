// Stand-in for ExoPlayer's Util, which is not served here: only what SimpleExoPlayerView calls.
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {

    /** The device's API level. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
