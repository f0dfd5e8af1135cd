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

import j2.d_2;
import j2.e_2;

@TargetApi(16)
public final class SimpleExoPlayerView extends FrameLayout {
    private final AspectRatioFrameLayout e;
    private final View f;
    private final View g;
    private final ImageView h;
    private final SubtitleView i;
    private final a_2 j;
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
            if (k2.b_2.a >= 23) {
                b(this.getResources(), logo);
            } else {
                a(this.getResources(), logo);
            }

            this.addView(logo);
        } else {
            // These are the defaults used when attrs is null or an attribute is absent.
            boolean shutterColorSet = true;
            int playerLayoutId = d_2.b;
            boolean useArtwork = true;
            int defaultArtworkId = 0;
            boolean useController = true;
            int surfaceType = 1;
            int resizeMode = 0;
            int controllerShowTimeoutMs = 5000;
            boolean controllerHideOnTouch = true;
            if (attrs != null) {
                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, e_2.r, 0, 0);

                try {
                    playerLayoutId = a.getResourceId(e_2.u, playerLayoutId);
                    useArtwork = a.getBoolean(e_2.y, useArtwork);
                    defaultArtworkId = a.getResourceId(e_2.s, defaultArtworkId);
                    useController = a.getBoolean(e_2.z, useController);
                    surfaceType = a.getInt(e_2.x, surfaceType);
                    resizeMode = a.getInt(e_2.v, resizeMode);
                    controllerShowTimeoutMs = a.getInt(e_2.w, controllerShowTimeoutMs);
                    controllerHideOnTouch = a.getBoolean(e_2.t, controllerHideOnTouch);
                } finally {
                    // The recycle call sits in finally, so the TypedArray is returned even if a
                    // read throws.
                    a.recycle();
                }
            }

            LayoutInflater.from(context).inflate(playerLayoutId, this);
            this.k = new SimpleExoPlayerView.b_2();
            this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            this.e = (AspectRatioFrameLayout) this.findViewById(j2.c_2.b);
            if (this.e != null) {
                d(this.e, resizeMode);
            }

            this.f = this.findViewById(j2.c_2.n);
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

            this.l = (FrameLayout) this.findViewById(j2.c_2.g);
            this.h = (ImageView) this.findViewById(j2.c_2.a);
            // Artwork is enabled only if the layout has the image view.
            this.n = useArtwork && this.h != null;
            // An id of 0 means no default artwork, so o stays null.
            if (defaultArtworkId != 0) {
                this.o = BitmapFactory.decodeResource(context.getResources(), defaultArtworkId);
            }

            this.i = (SubtitleView) this.findViewById(j2.c_2.o);
            if (this.i != null) {
                this.i.c();
                this.i.d();
            }

            // Replace the placeholder view from the layout with a controller view
            view = this.findViewById(j2.c_2.c);
            a_2 controllerView;
            if (view != null) {
                // The controller takes over the placeholder's layout params and child index,
                // keeping its place in the layout.
                controllerView = new a_2(context, attrs);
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

    public h2.b_2 getPlayer() {
        return null;
    }

    // Intentionally does nothing.
    public void setPlayer(h2.b_2 player) {
    }

    public void setResizeMode(int resizeMode) {
        // Precondition: the layout must contain the content frame, because the next line
        // dereferences e.
        k2.a_2.b(this.e != null);
        this.e.setResizeMode(resizeMode);
    }

    public SubtitleView getSubtitleView() {
        return this.i;
    }

    public void setControllerVisibilityListener(a_2.f_2 listener) {
        k2.a_2.b(this.j != null);
        this.j.setVisibilityListener(listener);
    }

    public void setControlDispatcher(a_2.e_2 controlDispatcher) {
        k2.a_2.b(this.j != null);
        this.j.setControlDispatcher(controlDispatcher);
    }

    public void setRewindIncrementMs(int rewindMs) {
        k2.a_2.b(this.j != null);
        this.j.setRewindIncrementMs(rewindMs);
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        k2.a_2.b(this.j != null);
        this.j.setFastForwardIncrementMs(fastForwardMs);
    }

    public boolean getUseController() {
        return this.m;
    }

    public void setUseController(boolean useController) {
        k2.a_2.b(!useController || this.j != null);
        // Nothing happens unless the value changes. Enabling requires a controller, checked above.
        if(this.m != useController) {
            this.m = useController;
            if(useController) {
                this.j.setPlayer((h2.b_2)null);
            } else if(this.j != null) {
                this.j.x();
                this.j.setPlayer((h2.b_2)null);
            }
        }
    }

    public void setShowMultiWindowTimeBar(boolean showMultiWindowTimeBar) {
        k2.a_2.b(this.j != null);
        this.j.setShowMultiWindowTimeBar(showMultiWindowTimeBar);
    }

    public boolean getControllerHideOnTouch() {
        return this.q;
    }

    /**
     * A controller is still required, although only q is stored.
     */
    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        k2.a_2.b(this.j != null);
        this.q = controllerHideOnTouch;
    }

    public int getControllerShowTimeoutMs() {
        return this.p;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        k2.a_2.b(this.j != null);
        this.p = controllerShowTimeoutMs;
    }

    public boolean getUseArtwork() {
        return this.n;
    }

    public void setUseArtwork(boolean useArtwork) {
        k2.a_2.b(!useArtwork || this.h != null);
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
            this.j.x();
        }

    }

    private void e() {
    }

    private static void a(Resources resources, ImageView view) {
        view.setImageDrawable(resources.getDrawable(j2.b_2.a));
        view.setBackgroundColor(resources.getColor(j2.a_2.a));
    }

    @TargetApi(23)
    private static void b(Resources resources, ImageView view) {
        view.setImageDrawable(resources.getDrawable(j2.b_2.a, (Resources.Theme)null));
        view.setBackgroundColor(resources.getColor(j2.a_2.a, (Resources.Theme)null));
    }

    private static void d(AspectRatioFrameLayout contentFrame, int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    private final class b_2 implements h2.a_2.a_3 {
    }
}
