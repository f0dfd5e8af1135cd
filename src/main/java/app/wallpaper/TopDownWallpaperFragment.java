package app.wallpaper;

/**
 * The tablet gallery's top download tab.
 */
public class TopDownWallpaperFragment extends WallpaperTabFragment {
    public TopDownWallpaperFragment() {
        super(3, true);
    }
}
