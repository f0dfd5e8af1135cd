/*
 * Drives FullscreenActivity through Robolectric with intents shaped like those a card sends. The
 * tests cover liking and unliking and the favorites list that follows, loading the full image,
 * setting it as lock and home wallpaper, failing fetches, downloading to a per-item folder with
 * and without permission, and the back button. Loads that run in the background are awaited with
 * TestSupport.waitFor, and results are read from toasts, dialogs and the shadow WallpaperManager.
 */
package colection.wallpaper.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.background.wolfwallpapers.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {
    /**
     * These are all the extras a card sends, so the favorites test can compare each one.
     */
    private static final String[] KEYS = {"tabView", "bgType", "id", "imgethumb", "imgeview", "typeaudio", "like", "countItemListView"};

    @Before
    public void startServer() throws Exception {
        TestSupport.start();
    }

    /** The extras a card of the given item sends. */
    private static Intent card(String id, String bgType, String tabView) {
        // Thumb and image paths come from the id: id "3" gives "thumbs/3.jpg" and "images/3.jpg".
        return new Intent(RuntimeEnvironment.getApplication(), FullscreenActivity.class)
                .putExtra("tabView", tabView).putExtra("bgType", bgType).putExtra("id", id)
                .putExtra("imgethumb", "thumbs/" + id + ".jpg").putExtra("imgeview", "images/" + id + ".jpg")
                .putExtra("typeaudio", "none").putExtra("like", "7").putExtra("countItemListView", "2");
    }

    private static FullscreenActivity open(Intent card) {
        // setup() takes the activity through create, start and resume, so views and click handlers
        // are ready.
        return Robolectric.buildActivity(FullscreenActivity.class, card).setup().get();
    }

    private static String likeText(FullscreenActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.txtLike)).getText().toString();
    }

    /**
     * The wolf and car cards are liked once each; the video card is liked and then unliked by a
     * second click. Reopening the wolf card still shows LIKED, so the like was stored and not only
     * shown.
     */
    @Test
    public void likedWallpapersAreListedInFavorites() {
        Intent wolf = card("1", "dongvat", "1");
        Intent car = card("5", "car", "2");
        open(wolf).findViewById(R.id.txtLike).performClick();
        FullscreenActivity carViewer = open(car);
        carViewer.findViewById(R.id.txtLike).performClick();
        assertEquals("LIKED", likeText(carViewer));
        FullscreenActivity unliked = open(card("2", "video", "1"));
        unliked.findViewById(R.id.txtLike).performClick();
        unliked.findViewById(R.id.txtLike).performClick();
        assertEquals("LIKE", likeText(unliked));
        assertEquals("LIKED", likeText(open(wolf)));

        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        List<Intent> started = TestSupport.tapEach(favorites, favorites.findViewById(R.id.recycler_view));
        // Only the two cards that stayed liked appear, because the unliked video card's row was
        // removed.
        assertEquals(2, started.size());
        for (String key : KEYS) {
            // Wolf comes before car because it was liked first.
            assertEquals(wolf.getStringExtra(key), started.get(0).getStringExtra(key));
            assertEquals(car.getStringExtra(key), started.get(1).getStringExtra(key));
        }
    }

    @Test
    public void showsTheFullImage() {
        FullscreenActivity viewer = open(card("6", "car", "1"));
        ImageView image = viewer.findViewById(R.id.imageView);
        // The image is fetched in the background, so the test polls until a drawable is set and
        // then checks that the progress bar was hidden.
        TestSupport.waitFor(() -> image.getDrawable() != null);
        assertEquals(View.GONE, viewer.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void setsTheFullImageAsLockThenHomeWallpaper() {
        FullscreenActivity viewer = open(card("4", "car", "1"));
        viewer.findViewById(R.id.txtSetBackground).performClick();
        // Tapping set background reveals the group that holds the lock and home screen buttons.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.btn_group1).getVisibility());
        WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);

        viewer.findViewById(R.id.txtSetLockScreen).performClick();
        TestSupport.waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertEquals("Set lock screen successfully!", TestSupport.toastText());
        // Only the size of the installed bitmap is checked, and the home wallpaper is still unset
        // because only the lock target was chosen.
        assertEquals(90, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        viewer.findViewById(R.id.txtSetScreen).performClick();
        TestSupport.waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals("Set wallpaper successfully!", TestSupport.toastText());
        assertEquals(160, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());
    }

    @Test
    public void settingAnImageThatCannotBeFetchedReportsAnError() {
        // No image can be fetched for id "99", so both set actions end in their error toasts.
        FullscreenActivity viewer = open(card("99", "car", "1"));
        viewer.findViewById(R.id.txtSetLockScreen).performClick();
        // Waiting on the toast count makes each step wait for its own toast, not one left over
        // from the step before.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Set lock screen error!", TestSupport.toastText());
        viewer.findViewById(R.id.txtSetScreen).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Set wallpaper error!", TestSupport.toastText());
    }

    @Test
    public void downloadSavesTheFullImageInItsFolderOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FullscreenActivity viewer = open(card("3", "dongvat", "2"));
        viewer.findViewById(R.id.txtDownload).performClick();
        // Tapping download asks for permissions with request code 101 rather than saving straight
        // away.
        assertEquals(101, shadowOf(viewer).getLastRequestedPermission().requestCode);

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Robolectric shows no permission prompt, so the result is delivered by hand, reusing the
        // permissions the activity requested.
        viewer.onRequestPermissionsResult(101, shadowOf(viewer).getLastRequestedPermission().requestedPermissions, granted);
        TestSupport.waitFor(() -> "Wallpaper downloaded successfully!".equals(
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // bgType "dongvat" with tabView "2" gives the folder animal_2, and the file is named after
        // id 3.
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Wallpapers/animal_2/3.jpg");
        // The saved file must match the served image byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/images/3.jpg")), Files.readAllBytes(saved.toPath()));

        // A second tap on a wallpaper that is already saved only shows the "Wallpaper downloaded"
        // toast.
        viewer.findViewById(R.id.txtDownload).performClick();
        assertEquals("Wallpaper downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadThatCannotBeSavedReportsAnError() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A file stands where the wallpaper's folder goes, so the picture cannot be written.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Wallpapers/animal_1");
        // Both steps must succeed, so the test stops here if the blocking file could not be
        // created.
        assertTrue(folder.getParentFile().mkdirs() && folder.createNewFile());
        FullscreenActivity viewer = open(card("3", "dongvat", "1"));
        viewer.findViewById(R.id.txtDownload).performClick();

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        viewer.onRequestPermissionsResult(101, shadowOf(viewer).getLastRequestedPermission().requestedPermissions, granted);
        // The first dialog shown is the progress dialog; the wait ends when it is dismissed.
        TestSupport.waitFor(() -> !ShadowDialog.getShownDialogs().get(0).isShowing());
        // Only that dialog was ever shown, so no success message appeared before the error toast.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Download error!", TestSupport.toastText());
    }

    @Test
    public void downloadIsRefusedWithoutPermission() {
        // No permission is granted in this test, and the denial below is what produces the toast.
        FullscreenActivity viewer = open(card("3", "dongvat", "2"));
        viewer.findViewById(R.id.txtDownload).performClick();

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        viewer.onRequestPermissionsResult(101, shadowOf(viewer).getLastRequestedPermission().requestedPermissions, denied);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheViewer() {
        FullscreenActivity viewer = open(card("1", "dongvat", "1"));
        viewer.findViewById(R.id.txtBack).performClick();
        // Back finishes the activity rather than going to another screen.
        assertTrue(viewer.isFinishing());
    }
}
