/*
 * Shows each card adapter in a real RecyclerView inside a Robolectric activity. It taps every card
 * to check that the started FullscreenActivity intent carries the item's seven fields as extras,
 * plus countItemListView "2". A second test checks that MediaCardAdapter shows the play icon only
 * on the video item, and that a holder rebound from the video item to the picture item hides the
 * icon again.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.WallpaperItem;

import colection.wallpaper.hd.FullscreenActivity;

import com.background.wolfwallpapers.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CardAdaptersTest {
    /**
     * The two items differ in bgType ("dongvat" against "video"), which gives the play-icon test
     * one card of each kind.
     */
    private static final ArrayList<WallpaperItem> ITEMS = new ArrayList<>(Arrays.asList(
            new WallpaperItem("1", "dongvat", "1", "thumbs/1.jpg", "images/1.jpg", "none", "7"),
            new WallpaperItem("1", "video", "2", "thumbs/2.jpg", "images/2.jpg", "mp3", "4")));

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Attaching the grid as the content view lets it lay out, so view holders exist for tapping
     * and lookup.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new LinearLayoutManager(activity));
        grid.setAdapter(adapter);
        // -1 is MATCH_PARENT in both directions, so the grid has room for both rows.
        activity.setContentView(grid, new FrameLayout.LayoutParams(-1, -1));
        return grid;
    }

    @Test
    public void tappedCardsOpenTheirWallpaper() {
        List<RecyclerView.Adapter<?>> adapters = Arrays.asList(new MediaCardAdapter(activity, ITEMS),
                new AlbumCardAdapter(activity, ITEMS), new AlbumTableAdapter(activity, ITEMS));
        // The same items and checks apply to all three adapters; each gets a fresh grid from show.
        for (RecyclerView.Adapter<?> adapter : adapters) {
            List<Intent> started = TestSupport.tapEach(activity, show(adapter));
            // One intent per item is expected, so a card that opens nothing, or opens twice,
            // changes the count.
            assertEquals(ITEMS.size(), started.size());
            // The ith intent is compared with the ith item, so taps must start activities in the
            // order of the items.
            for (int i = 0; i < ITEMS.size(); i++) {
                WallpaperItem item = ITEMS.get(i);
                Intent intent = started.get(i);
                assertEquals(FullscreenActivity.class.getName(), intent.getComponent().getClassName());
                // The eight extras are compared as one list, so a wrong value reports the whole
                // set at once.
                assertEquals(Arrays.asList(item.getTabView(), item.getBgType(), item.getId(), item.getImageThumb(),
                                item.getImageView(), item.getTypeAudio(), item.getLike(), "2"),
                        Arrays.asList(intent.getStringExtra("tabView"), intent.getStringExtra("bgType"), intent.getStringExtra("id"),
                                intent.getStringExtra("imgethumb"), intent.getStringExtra("imgeview"), intent.getStringExtra("typeaudio"),
                                intent.getStringExtra("like"), intent.getStringExtra("countItemListView")));
            }
        }
    }

    @Test
    public void onlyVideoCardsShowThePlayIcon() {
        RecyclerView grid = show(new MediaCardAdapter(activity, ITEMS));
        // The intents from the taps are not used here; only the holders at positions 0 and 1 are
        // read afterwards.
        TestSupport.tapEach(activity, grid);
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_video_play).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ic_video_play).getVisibility());

        // A recycled holder that showed the video card is bound to the picture card.
        MediaCardAdapter.VideoViewHolder recycled = (MediaCardAdapter.VideoViewHolder) grid.findViewHolderForAdapterPosition(1);
        ((MediaCardAdapter) grid.getAdapter()).bindViewHolder(recycled, 0);
        assertEquals(View.GONE, recycled.playIcon.getVisibility());
    }
}
