package colection.wallpaper.hd;

import android.os.Bundle;

/**
 * The app's start: the category gallery, showing the default category when launched without a
 * "brand".
 */
public class MainViewGalleryActivity extends ListViewGalleryActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("brand")) {
            getIntent().putExtra("brand", "Wolf Wallpapers");
        }
        super.onCreate(savedInstanceState);
    }
}
