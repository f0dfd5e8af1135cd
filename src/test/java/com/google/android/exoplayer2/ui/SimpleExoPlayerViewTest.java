/*
 * Checks under Robolectric how SimpleExoPlayerView builds itself from XML attributes. It covers
 * the kind of surface it creates, the resize mode it passes to its content frame, and where its
 * controller ends up and in what state. It also checks how the setters behave when the inflated
 * layout lacks the views they need.
 */
package com.google.android.exoplayer2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleExoPlayerViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void buildsItsSurfaceAndControllerFromItsAttributes() {
        // The attribute set is built in memory, so no layout XML is needed. Only the surface type
        // and resize mode are given, so every other setting keeps its default, such as the show
        // timeout checked at the end.
        SimpleExoPlayerView view = new SimpleExoPlayerView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.surface_type, "texture_view")
                .addAttribute(R.attr.resize_mode, "fill")
                .build());

        AspectRatioFrameLayout contentFrame = view.findViewById(R.id.exo_content_frame);
        assertTrue(contentFrame.getChildAt(0) instanceof TextureView);
        assertEquals(contentFrame.getChildAt(0), view.getVideoSurfaceView());
        // The "fill" resize mode is expected to reach the content frame as the value 3.
        assertEquals(3, contentFrame.getResizeMode());
        // The placeholder should no longer be found once the controller stands in its place, as
        // the view's second child fetched by index 1 on the next line.
        assertNull(view.findViewById(R.id.exo_controller_placeholder));
        View controller = view.getChildAt(1);
        assertTrue(controller instanceof PlaybackControlView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, controller.getLayoutParams().height);
        // The controller starts hidden, and the show timeout falls back to 5000 ms because no
        // attribute sets it.
        assertEquals(View.GONE, controller.getVisibility());
        assertEquals(5000, view.getControllerShowTimeoutMs());
    }

    @Test
    public void hasNoSurfaceWhenTheSurfaceTypeIsNone() {
        SimpleExoPlayerView view = new SimpleExoPlayerView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.surface_type, "none")
                .build());

        assertNull(view.getVideoSurfaceView());
        // The content frame's first child is checked too, because a null from getVideoSurfaceView
        // alone would not prove that no surface view was added.
        View first = ((ViewGroup) view.findViewById(R.id.exo_content_frame)).getChildAt(0);
        assertFalse(first instanceof SurfaceView || first instanceof TextureView);
    }

    @Test
    public void settersNeedTheViewsTheirLayoutLacks() {
        // With the toat layout, the view has no surface and a timeout of 0. Each setter that needs
        // a view this layout lacks throws IllegalStateException rather than doing nothing.
        SimpleExoPlayerView view = new SimpleExoPlayerView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.player_layout_id, "@layout/toat")
                .build());

        assertNull(view.getVideoSurfaceView());
        assertEquals(0, view.getControllerShowTimeoutMs());
        assertThrows(IllegalStateException.class, () -> view.setResizeMode(1));
        assertThrows(IllegalStateException.class, () -> view.setControllerShowTimeoutMs(100));
        assertThrows(IllegalStateException.class, () -> view.setUseArtwork(true));
    }
}
