package com.google.android.exoplayer2.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

@TargetApi(16)
public final class SimpleExoPlayerView extends FrameLayout {
    private final AspectRatioFrameLayout e;
    private final View f;
    private final View g;
    private final ImageView h;
    private final SubtitleView i;
    private final PlaybackControlView j;
    private final SimpleExoPlayerView.b_2 k;
    private final FrameLayout l;

    private boolean m;
    private boolean n;
    private Bitmap o;
    private int p;
    private boolean q;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor only a placeholder logo is shown, and every view field stays null.
        if (this.isInEditMode()) {
            this.e = null;
            this.f = null;
            this.g = null;
            this.h = null;
            this.i = null;
            this.j = null;
            this.k = null;
            this.l = null;
            ImageView logo = new ImageView(context, attrs);
            // The b overloads pass a Theme argument, and getColor(int, Theme) exists only from API
            // 23.
            if (Util.SDK_INT >= 23) {
                b(this.getResources(), logo);
            } else {
                a(this.getResources(), logo);
            }

            this.addView(logo);
        } else {
            // These are the defaults used when attrs is null or an attribute is absent.
            boolean shutterColorSet = true;
            int playerLayoutId = R.layout.exo_simple_player_view;
            boolean useArtwork = true;
            int defaultArtworkId = 0;
            boolean useController = true;
            int surfaceType = 1;
            int resizeMode = 0;
            int controllerShowTimeoutMs = 5000;
            boolean controllerHideOnTouch = true;
            if (attrs != null) {
                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SimpleExoPlayerView, 0, 0);

                try {
                    playerLayoutId = a.getResourceId(R.styleable.SimpleExoPlayerView_player_layout_id, playerLayoutId);
                    useArtwork = a.getBoolean(R.styleable.SimpleExoPlayerView_use_artwork, useArtwork);
                    defaultArtworkId = a.getResourceId(R.styleable.SimpleExoPlayerView_default_artwork, defaultArtworkId);
                    useController = a.getBoolean(R.styleable.SimpleExoPlayerView_use_controller, useController);
                    surfaceType = a.getInt(R.styleable.SimpleExoPlayerView_surface_type, surfaceType);
                    resizeMode = a.getInt(R.styleable.SimpleExoPlayerView_resize_mode, resizeMode);
                    controllerShowTimeoutMs = a.getInt(R.styleable.SimpleExoPlayerView_show_timeout, controllerShowTimeoutMs);
                    controllerHideOnTouch = a.getBoolean(R.styleable.SimpleExoPlayerView_hide_on_touch, controllerHideOnTouch);
                } finally {
                    // The recycle call sits in finally, so the TypedArray is returned even if a
                    // read throws.
                    a.recycle();
                }
            }

            LayoutInflater.from(context).inflate(playerLayoutId, this);
            this.k = new SimpleExoPlayerView.b_2();
            this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            this.e = (AspectRatioFrameLayout) this.findViewById(R.id.exo_content_frame);
            if (this.e != null) {
                d(this.e, resizeMode);
            }

            this.f = this.findViewById(R.id.exo_shutter);
            View view;
            // surfaceType 0 means no surface. 2 gives a TextureView, and any other nonzero value
            // gives a SurfaceView.
            if (this.e != null && surfaceType != 0) {
                ViewGroup.LayoutParams imageView = new ViewGroup.LayoutParams(-1, -1);
                if (surfaceType == 2) {
                    view = new TextureView(context);
                } else {
                    view = new SurfaceView(context);
                }

                this.g = view;
                this.g.setLayoutParams(imageView);
                // Index 0 places the surface beneath the other children of the content frame, so
                // it is drawn first.
                this.e.addView(this.g, 0);
            } else {
                this.g = null;
            }

            this.l = (FrameLayout) this.findViewById(R.id.exo_overlay);
            this.h = (ImageView) this.findViewById(R.id.exo_artwork);
            // Artwork is enabled only if the layout has the image view.
            this.n = useArtwork && this.h != null;
            // An id of 0 means no default artwork, so o stays null.
            if (defaultArtworkId != 0) {
                this.o = BitmapFactory.decodeResource(context.getResources(), defaultArtworkId);
            }

            this.i = (SubtitleView) this.findViewById(R.id.exo_subtitles);
            if (this.i != null) {
                this.i.setUserDefaultStyle();
                this.i.setUserDefaultTextSize();
            }

            // Replace the placeholder view from the layout with a controller view
            view = this.findViewById(R.id.exo_controller_placeholder);
            PlaybackControlView controllerView;
            if (view != null) {
                // The controller takes over the placeholder's layout params and child index,
                // keeping its place in the layout.
                controllerView = new PlaybackControlView(context, attrs);
                controllerView.setLayoutParams(view.getLayoutParams());
                ViewGroup parent = (ViewGroup) view.getParent();
                int controllerIndex = parent.indexOfChild(view);
                parent.removeView(view);
                parent.addView(controllerView, controllerIndex);
                this.j = controllerView;
            } else {
                this.j = null;
            }

            // With no controller the timeout is forced to 0.
            this.p = this.j == null ? 0 : controllerShowTimeoutMs;
            this.q = controllerHideOnTouch;
            // shutterColorSet is always true here, so m equals useController && j != null.
            this.m = useController && this.j != null ? shutterColorSet : false;
            this.c();
        }
    }

    public SimpleExoPlayer getPlayer() {
        return null;
    }

    // Intentionally does nothing.
    public void setPlayer(SimpleExoPlayer player) {
    }

    public void setResizeMode(int resizeMode) {
        // Precondition: the layout must contain the content frame, because the next line
        // dereferences e.
        Assertions.checkState(this.e != null);
        this.e.setResizeMode(resizeMode);
    }

    public SubtitleView getSubtitleView() {
        return this.i;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        Assertions.checkState(this.j != null);
        this.j.setVisibilityListener(listener);
    }

    public void setControlDispatcher(PlaybackControlView.ControlDispatcher controlDispatcher) {
        Assertions.checkState(this.j != null);
        this.j.setControlDispatcher(controlDispatcher);
    }

    public void setRewindIncrementMs(int rewindMs) {
        Assertions.checkState(this.j != null);
        this.j.setRewindIncrementMs(rewindMs);
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        Assertions.checkState(this.j != null);
        this.j.setFastForwardIncrementMs(fastForwardMs);
    }

    public boolean getUseController() {
        return this.m;
    }

    public void setUseController(boolean useController) {
        Assertions.checkState(!useController || this.j != null);
        // Nothing happens unless the value changes. Enabling requires a controller, checked above.
        if(this.m != useController) {
            this.m = useController;
            if(useController) {
                this.j.setPlayer((SimpleExoPlayer)null);
            } else if(this.j != null) {
                this.j.hide();
                this.j.setPlayer((SimpleExoPlayer)null);
            }
        }
    }

    public void setShowMultiWindowTimeBar(boolean showMultiWindowTimeBar) {
        Assertions.checkState(this.j != null);
        this.j.setShowMultiWindowTimeBar(showMultiWindowTimeBar);
    }

    public boolean getControllerHideOnTouch() {
        return this.q;
    }

    /**
     * A controller is still required, although only q is stored.
     */
    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        Assertions.checkState(this.j != null);
        this.q = controllerHideOnTouch;
    }

    public int getControllerShowTimeoutMs() {
        return this.p;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        Assertions.checkState(this.j != null);
        this.p = controllerShowTimeoutMs;
    }

    public boolean getUseArtwork() {
        return this.n;
    }

    public void setUseArtwork(boolean useArtwork) {
        Assertions.checkState(!useArtwork || this.h != null);
        if(this.n != useArtwork) {
            this.n = useArtwork;
            this.e();
        }

    }

    public Bitmap getDefaultArtwork() {
        return this.o;
    }

    public void setDefaultArtwork(Bitmap defaultArtwork) {
        // Artwork is compared by reference, so passing the same Bitmap instance does not trigger
        // e().
        if(this.o != defaultArtwork) {
            this.o = defaultArtwork;
            this.e();
        }

    }

    public View getVideoSurfaceView() {
        return this.g;
    }

    public FrameLayout getOverlayFrameLayout() {
        return this.l;
    }

    /**
     * This always returns false, so touches are never consumed here and go to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        return false;
    }

    public void c() {
        if(this.j != null) {
            this.j.hide();
        }

    }

    private void e() {
    }

    private static void a(Resources resources, ImageView view) {
        view.setImageDrawable(resources.getDrawable(R.drawable.exo_edit_mode_logo));
        view.setBackgroundColor(resources.getColor(R.color.exo_edit_mode_background_color));
    }

    @TargetApi(23)
    private static void b(Resources resources, ImageView view) {
        view.setImageDrawable(resources.getDrawable(R.drawable.exo_edit_mode_logo, (Resources.Theme)null));
        view.setBackgroundColor(resources.getColor(R.color.exo_edit_mode_background_color, (Resources.Theme)null));
    }

    private static void d(AspectRatioFrameLayout contentFrame, int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    private final class b_2 implements ExoPlayer.EventListener {
    }
}
