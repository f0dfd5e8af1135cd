/*
 * Runs the gallery activities under Robolectric. It reads each tab's grid by tapping its cards and
 * checks titles, tabs and server-listed ids for the default, car and tablet categories. It also
 * covers the offline dialog, the drawer and menu routes, the tablet back behaviour, and the fact
 * that a gallery still lists its own category after another gallery opened over it and closed.
 */
package colection.wallpaper.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.background.wolfwallpapers.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.wallpaper.BackgroundUrls;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.start();
    }

    /** The ids of the items in a tab's grid, read by tapping each card. */
    static List<String> gridIds(Activity activity, int tab) {
        // The grid is the root view of the fragment the pager adapter returns for that tab index.
        ViewPager pager = activity.findViewById(R.id.viewpager);
        RecyclerView grid = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        List<String> ids = new ArrayList<>();
        for (Intent started : TestSupport.tapEach(activity, grid)) {
            assertEquals(FullscreenActivity.class.getName(), started.getComponent().getClassName());
            ids.add(started.getStringExtra("id"));
        }
        return ids;
    }

    @Test
    public void launcherShowsTheDefaultCategory() {
        // It is launched without a "brand" extra, so MainViewGalleryActivity supplies "Wolf
        // Wallpapers".
        MainViewGalleryActivity activity = Robolectric.buildActivity(MainViewGalleryActivity.class).setup().get();

        assertEquals("Wolf Wallpapers", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        // Tab 0 (suggest) of the default category lists ids 1, 2 and 3 in server order.
        assertEquals(Arrays.asList("1", "2", "3"), gridIds(activity, 0));
    }

    private static ListViewGalleryActivity launchGallery(String brand) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListViewGalleryActivity.class).putExtra("brand", brand);
        return Robolectric.buildActivity(ListViewGalleryActivity.class, intent).setup().get();
    }

    @Test
    public void categoryGalleryListsItsTabsFromTheServer() {
        ListViewGalleryActivity activity = launchGallery("Car Wallpapers");

        assertEquals("Car Wallpapers", activity.getSupportActionBar().getTitle());
        // The brand "Car Wallpapers" sets BackgroundUrls.category to "car" before any tab loads.
        assertEquals("car", BackgroundUrls.category);
        assertEquals(Arrays.asList("4", "5", "6"), gridIds(activity, 0));
        // Tab 1 lists the same car ids in another order, so each tab requests its own list.
        assertEquals(Arrays.asList("5", "6", "4"), gridIds(activity, 1));
    }

    @Test
    public void offlineGalleryOffersTheBundledPicturesAndTheWifiSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the gallery sets no pager adapter and offers a dialog instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ListViewGalleryActivity activity = launchGallery("Car Wallpapers");

        assertNull(((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Dialog clicks post their work to the main looper, so it is drained before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral button opens the wireless settings and keeps the gallery open.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());

        // The positive button opens the offline viewer and finishes the gallery.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FullscreenOfflineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static Intent choose(Activity activity, int itemId) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item as if it had been tapped, and the activity
        // it starts is read back.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, String brand, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(brand, intent.getStringExtra("brand"));
    }

    /**
     * The store-link prefix used by the share, ringtones and rate entries.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void drawerRoutesByTitle() {
        ListViewGalleryActivity activity = launchGallery("Car Wallpapers");

        // Each drawer entry opens its screen with the entry's title as the brand; galaxy opens
        // MainViewGalleryActivity while people and anime open ListViewGalleryActivity.
        assertOpens(FavoriteActivity.class, "Wallpapers Liked", choose(activity, R.id.nav_liked));
        assertOpens(TableActivity.class, "Wallpapers for Tablet", choose(activity, R.id.nav_table));
        assertOpens(ListViewGalleryActivity.class, "People Wallpapers", choose(activity, R.id.nav_people));
        assertOpens(MainViewGalleryActivity.class, "Galaxy Wallpapers", choose(activity, R.id.nav_galaxy));
        assertOpens(ListViewGalleryActivity.class, "Anime Wallpapers", choose(activity, R.id.nav_anime));

        // Share wraps a text/plain send intent in a chooser, and its text begins with the store
        // link for this app's package.
        Intent share = choose(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(STORE + "com.background.wolfwallpapers"));

        Intent store = choose(activity, R.id.nav_ringtones);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "colection.iphone.rightone", store.getDataString());

        // Rate lives in the options menu rather than the drawer and opens this app's store page.
        shadowOf(activity).clickMenuItem(R.id.action_menu_rate);
        assertEquals(STORE + "com.background.wolfwallpapers", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void favoritesDrawerOpensTheStartForGunWallpaper() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();

        // From the favorites screen, the gun entry opens MainViewGalleryActivity with the title
        // "Gun Wallpaper".
        assertOpens(MainViewGalleryActivity.class, "Gun Wallpaper", choose(activity, R.id.nav_gun));
        assertOpens(ListViewGalleryActivity.class, "People Wallpapers", choose(activity, R.id.nav_people));
    }

    @Test
    public void tabletGalleryShowsTheTabletCategory() {
        TableActivity activity = Robolectric.buildActivity(TableActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Titles and icon resources are checked tab by tab in suggest, top favorite and top
        // download order.
        String[] titles = {"SUGGEST", "TOP FAVORITE", "TOP DOWNLOAD"};
        int[] icons = {R.drawable.sugest_tab, R.drawable.top_fav_tab, R.drawable.top_down_tab};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
        }
        assertEquals("tablet", BackgroundUrls.category);
        // The tablet gallery uses category "tablet", whose suggest tab lists ids 7 and 8.
        assertEquals(Arrays.asList("7", "8"), gridIds(activity, 0));
    }

    /** Opens the car gallery from the drawer over a gallery, closes it, then reads the gallery's TOP DOWNLOAD tab. */
    private static List<String> topDownloadsAfterComingBack(ActivityController<? extends Activity> gallery) {
        Activity activity = gallery.get();
        Intent car = choose(activity, R.id.nav_car);
        // The lifecycle calls follow the order Android uses when one activity opens over another:
        // the gallery pauses, the car gallery is created, then the gallery stops.
        gallery.pause();
        ActivityController<ListViewGalleryActivity> over = Robolectric.buildActivity(ListViewGalleryActivity.class, car).setup();
        gallery.stop();
        over.pause().stop().destroy();
        // The car gallery set BackgroundUrls.category to "car" while it was on top, so the grid
        // read next shows whether the returning gallery loads its own category.
        gallery.restart().resume();

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        List<String> ids = gridIds(activity, 2);
        // Only which ids are listed matters here, so the order is removed before comparing.
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void galleriesListTheirOwnCategoryAfterComingBack() {
        // The launcher gallery must list the wolf ids 1 to 3 and the tablet gallery ids 7 and 8,
        // not the car ids 4 to 6.
        assertEquals(Arrays.asList("1", "2", "3"), topDownloadsAfterComingBack(Robolectric.buildActivity(MainViewGalleryActivity.class).setup()));
        assertEquals(Arrays.asList("7", "8"), topDownloadsAfterComingBack(Robolectric.buildActivity(TableActivity.class).setup()));
    }

    @Test
    public void tabletGalleryBackClosesTheDrawerFirst() {
        TableActivity activity = Robolectric.buildActivity(TableActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open at once.
        drawer.openDrawer(GravityCompat.START, false);

        // The first back closes the drawer and leaves the activity running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Robolectric draws no frames, so the closing slide is stepped here.
        TestSupport.waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });

        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
