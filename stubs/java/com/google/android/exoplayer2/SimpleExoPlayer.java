// Stand-in for ExoPlayer's SimpleExoPlayer, which is not served here. SimpleExoPlayerView only
// passes it around, and always as null.
package com.google.android.exoplayer2;

public class SimpleExoPlayer {
}
