/*
 * Checks the offline viewer, which pages through three pictures bundled as assets. The test finds
 * out which picture is on screen by comparing one pixel with each asset. It steps before the first
 * picture and past the last, sets the lock and home wallpapers from different pictures, and closes
 * the viewer with back.
 */
package colection.wallpaper.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.background.wolfwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class FullscreenOfflineActivityTest {

    /** The bundled picture that a bitmap shows, told by its colour. */
    private static int pictureOf(FullscreenOfflineActivity viewer, Bitmap shown) throws Exception {
        // Each bundled asset natural/1.jpg to natural/3.jpg is decoded and compared at pixel (5,
        // 5); the first match gives its number, and 0 means none matched.
        for (int i = 1; i <= 3; i++) {
            Bitmap picture = BitmapFactory.decodeStream(viewer.getAssets().open("natural/" + i + ".jpg"));
            if (picture.getPixel(5, 5) == shown.getPixel(5, 5)) {
                return i;
            }
        }
        return 0;
    }

    private static int shown(FullscreenOfflineActivity viewer) throws Exception {
        ImageView image = viewer.findViewById(R.id.imageView);
        return pictureOf(viewer, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void browsesAndSetsTheBundledPictures() throws Exception {
        FullscreenOfflineActivity viewer = Robolectric.buildActivity(FullscreenOfflineActivity.class).setup().get();
        // The viewer opens on picture 1.
        assertEquals(1, shown(viewer));

        // Prev on the first picture only shows a hint toast and stays on picture 1.
        viewer.findViewById(R.id.txtPrev).performClick();
        assertEquals("Please click Next to view images !", TestSupport.toastText());
        assertEquals(1, shown(viewer));

        viewer.findViewById(R.id.txtNext).performClick();
        assertEquals(2, shown(viewer));
        // Next goes from 2 to 3, and a further Next past the last picture shows the "Null" toast
        // while the viewer stays on 3.
        viewer.findViewById(R.id.txtNext).performClick();
        viewer.findViewById(R.id.txtNext).performClick();
        assertEquals("Null", TestSupport.toastText());
        assertEquals(3, shown(viewer));

        WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);
        viewer.findViewById(R.id.txtSetLockScreen).performClick();
        assertEquals("Set lock screen successful!", TestSupport.toastText());
        // The lock wallpaper is the picture shown when the button is pressed, here 3.
        assertEquals(3, pictureOf(viewer, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK)));

        // Prev moves from 3 back to 2, so the home wallpaper is picture 2 while the lock wallpaper
        // stays 3.
        viewer.findViewById(R.id.txtPrev).performClick();
        viewer.findViewById(R.id.txtSetScreen).performClick();
        assertEquals("Set wallPaper successful!", TestSupport.toastText());
        assertEquals(2, pictureOf(viewer, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM)));

        viewer.findViewById(R.id.txtBack).performClick();
        assertTrue(viewer.isFinishing());
    }
}
