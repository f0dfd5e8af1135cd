/*
 * Builds a media-player view from a layout resource. The constructor reads XML attributes over
 * built-in defaults, inflates the chosen layout into itself, puts a SurfaceView or TextureView at
 * the back of the content frame, replaces a controller placeholder with a PlaybackControlView, and
 * hides that controller. In layout edit mode it instead shows only a logo and sets every view
 * field to null. The setters that act on the controller or artwork first check with
 * Assertions.checkState that the inflated layout supplied that view. Layouts without those views
 * must therefore avoid those calls.
 */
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
    /**
     * Null when the inflated layout has no exo_content_frame, and also in edit mode.
     */
    private final AspectRatioFrameLayout contentFrame;
    private final View shutterView;
    /**
     * Holds a TextureView, a SurfaceView, or null; see the surfaceType handling in the
     * constructor.
     */
    private final View surfaceView;
    private final ImageView artworkView;
    private final SubtitleView subtitleView;
    private final PlaybackControlView controller;
    private final ComponentListener componentListener;
    private final FrameLayout overlayFrameLayout;

    /**
     * Can only be true when a controller view exists; both the constructor and setUseController
     * keep this rule.
     */
    private boolean useController;
    private boolean useArtwork;
    private Bitmap defaultArtwork;
    /**
     * Forced to 0 in the constructor when there is no controller.
     */
    private int controllerShowTimeoutMs;
    private boolean controllerHideOnTouch;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every final field must be assigned in both branches, which is why the edit-mode branch sets
     * each one to null explicitly.
     */
    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // isInEditMode is true when a layout tool renders the view. The player layout is not
        // inflated then.
        if (this.isInEditMode()) {
            this.contentFrame = null;
            this.shutterView = null;
            this.surfaceView = null;
            this.artworkView = null;
            this.subtitleView = null;
            this.controller = null;
            this.componentListener = null;
            this.overlayFrameLayout = null;
            ImageView logo = new ImageView(context, attrs);
            // The V23 overloads pass a Theme argument, and getColor(int, Theme) exists only from API
            // 23.
            if (Util.SDK_INT >= 23) {
                configureEditModeLogoV23(this.getResources(), logo);
            } else {
                configureEditModeLogo(this.getResources(), logo);
            }

            this.addView(logo);
        } else {
            boolean shutterColorSet = true;
            int playerLayoutId = R.layout.exo_simple_player_view;
            boolean useArtwork = true;
            int defaultArtworkId = 0;
            boolean useController = true;
            // As used below, 0 means no surface, 2 means a TextureView, and any other value (the
            // default is 1) means a SurfaceView.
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
                    // Recycling in finally returns the TypedArray even if reading an attribute
                    // throws.
                    a.recycle();
                }
            }

            // Passing this as the root attaches the layout's views directly as children of this
            // FrameLayout.
            LayoutInflater.from(context).inflate(playerLayoutId, this);
            this.componentListener = new ComponentListener();
            // Lets child views, such as controller buttons, take focus before this view does.
            this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            this.contentFrame = this.findViewById(R.id.exo_content_frame);
            if (this.contentFrame != null) {
                setResizeModeRaw(this.contentFrame, resizeMode);
            }

            this.shutterView = this.findViewById(R.id.exo_shutter);
            View view;
            // The surface is created only when a content frame exists to hold it. It is added at
            // index 0, so the frame's other children draw above it.
            if (this.contentFrame != null && surfaceType != 0) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (surfaceType == 2) {
                    view = new TextureView(context);
                } else {
                    view = new SurfaceView(context);
                }

                this.surfaceView = view;
                this.surfaceView.setLayoutParams(params);
                this.contentFrame.addView(this.surfaceView, 0);
            } else {
                this.surfaceView = null;
            }

            this.overlayFrameLayout = this.findViewById(R.id.exo_overlay);
            this.artworkView = this.findViewById(R.id.exo_artwork);
            // A layout without exo_artwork forces useArtwork to false, whatever the attribute
            // says.
            this.useArtwork = useArtwork && this.artworkView != null;
            // An id of 0 means no default artwork, so defaultArtwork stays null.
            if (defaultArtworkId != 0) {
                this.defaultArtwork = BitmapFactory.decodeResource(context.getResources(), defaultArtworkId);
            }

            this.subtitleView = this.findViewById(R.id.exo_subtitles);
            if (this.subtitleView != null) {
                this.subtitleView.setUserDefaultStyle();
                this.subtitleView.setUserDefaultTextSize();
            }

            // Replace the placeholder view from the layout with a controller view
            view = this.findViewById(R.id.exo_controller_placeholder);
            PlaybackControlView controllerView;
            if (view != null) {
                // Passing the same attrs lets the controller read its own attributes from this
                // view's XML tag.
                controllerView = new PlaybackControlView(context, attrs);
                // The controller takes the placeholder's layout params and its child index, so it
                // keeps the placeholder's size and drawing order.
                controllerView.setLayoutParams(view.getLayoutParams());
                ViewGroup parent = (ViewGroup) view.getParent();
                int controllerIndex = parent.indexOfChild(view);
                parent.removeView(view);
                parent.addView(controllerView, controllerIndex);
                this.controller = controllerView;
            } else {
                this.controller = null;
            }

            // Example: with the default attribute of 5000 ms but no controller placeholder, the
            // stored timeout is 0.
            this.controllerShowTimeoutMs = this.controller == null ? 0 : controllerShowTimeoutMs;
            this.controllerHideOnTouch = controllerHideOnTouch;
            // shutterColorSet is always true here, so the field equals
            // useController && controller != null.
            this.useController = useController && this.controller != null ? shutterColorSet : false;
            // The controller starts out hidden.
            this.hideController();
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
        // dereferences contentFrame.
        Assertions.checkState(this.contentFrame != null);
        this.contentFrame.setResizeMode(resizeMode);
    }

    public SubtitleView getSubtitleView() {
        return this.subtitleView;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        // This setter and the other controller setters below fail the state check when the layout
        // had no controller placeholder.
        Assertions.checkState(this.controller != null);
        this.controller.setVisibilityListener(listener);
    }

    public void setControlDispatcher(PlaybackControlView.ControlDispatcher controlDispatcher) {
        Assertions.checkState(this.controller != null);
        this.controller.setControlDispatcher(controlDispatcher);
    }

    public void setRewindIncrementMs(int rewindMs) {
        Assertions.checkState(this.controller != null);
        this.controller.setRewindIncrementMs(rewindMs);
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        Assertions.checkState(this.controller != null);
        this.controller.setFastForwardIncrementMs(fastForwardMs);
    }

    public boolean getUseController() {
        return this.useController;
    }

    public void setUseController(boolean useController) {
        // Turning the controller off is always allowed; turning it on needs a controller view.
        // Nothing happens when the value does not change. Disabling hides the controller, and both
        // branches pass null to the controller's setPlayer.
        Assertions.checkState(!useController || this.controller != null);
        if(this.useController != useController) {
            this.useController = useController;
            if(useController) {
                this.controller.setPlayer(null);
            } else if(this.controller != null) {
                this.controller.hide();
                this.controller.setPlayer(null);
            }
        }
    }

    public void setShowMultiWindowTimeBar(boolean showMultiWindowTimeBar) {
        Assertions.checkState(this.controller != null);
        this.controller.setShowMultiWindowTimeBar(showMultiWindowTimeBar);
    }

    public boolean getControllerHideOnTouch() {
        return this.controllerHideOnTouch;
    }

    /**
     * A controller is still required, although only controllerHideOnTouch is stored.
     */
    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        Assertions.checkState(this.controller != null);
        this.controllerHideOnTouch = controllerHideOnTouch;
    }

    public int getControllerShowTimeoutMs() {
        return this.controllerShowTimeoutMs;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        Assertions.checkState(this.controller != null);
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public boolean getUseArtwork() {
        return this.useArtwork;
    }

    public void setUseArtwork(boolean useArtwork) {
        // Follows the same pattern as setUseController: enabling needs an artwork view, and
        // updateArtwork runs only when the flag actually changes.
        Assertions.checkState(!useArtwork || this.artworkView != null);
        if(this.useArtwork != useArtwork) {
            this.useArtwork = useArtwork;
            this.updateArtwork();
        }

    }

    public Bitmap getDefaultArtwork() {
        return this.defaultArtwork;
    }

    public void setDefaultArtwork(Bitmap defaultArtwork) {
        // Artwork is compared by reference, so passing the same Bitmap instance does not trigger
        // updateArtwork().
        if(this.defaultArtwork != defaultArtwork) {
            this.defaultArtwork = defaultArtwork;
            this.updateArtwork();
        }

    }

    public View getVideoSurfaceView() {
        return this.surfaceView;
    }

    public FrameLayout getOverlayFrameLayout() {
        return this.overlayFrameLayout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves every touch unconsumed, so it passes back up to the parent view.
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Does nothing when the layout has no controller, which makes it usable right after
     * construction.
     */
    public void hideController() {
        if(this.controller != null) {
            this.controller.hide();
        }

    }

    private void updateArtwork() {
    }

    /**
     * Used before API 23 with the single-argument getDrawable and getColor overloads.
     */
    private static void configureEditModeLogo(Resources resources, ImageView view) {
        view.setImageDrawable(resources.getDrawable(R.drawable.exo_edit_mode_logo));
        view.setBackgroundColor(resources.getColor(R.color.exo_edit_mode_background_color));
    }

    @TargetApi(23)
    private static void configureEditModeLogoV23(Resources resources, ImageView view) {
        view.setImageDrawable(resources.getDrawable(R.drawable.exo_edit_mode_logo, null));
        view.setBackgroundColor(resources.getColor(R.color.exo_edit_mode_background_color, null));
    }

    /**
     * A static helper the constructor calls once the content frame is known to be non-null.
     */
    private static void setResizeModeRaw(AspectRatioFrameLayout contentFrame, int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    /**
     * Declares no members of its own; the constructor creates the one instance and stores it in
     * componentListener.
     */
    private final class ComponentListener implements ExoPlayer.EventListener {
    }
}
