// Stand-in for ExoPlayer's SubtitleView, which is not served here: it takes the user's caption
// style and text size from the system's captioning settings, as SimpleExoPlayerView asks.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.CaptioningManager;

public final class SubtitleView extends View {
    private CaptioningManager.CaptionStyle style;
    private float fontScale = 1f;

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserDefaultStyle() {
        style = captioningManager().getUserStyle();
        invalidate();
    }

    public void setUserDefaultTextSize() {
        fontScale = captioningManager().getFontScale();
        invalidate();
    }

    private CaptioningManager captioningManager() {
        return (CaptioningManager) getContext().getSystemService(Context.CAPTIONING_SERVICE);
    }
}
