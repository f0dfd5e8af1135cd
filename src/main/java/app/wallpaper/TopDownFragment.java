package app.wallpaper;

/**
 * The category gallery's top download tab.
 */
public class TopDownFragment extends WallpaperTabFragment {
    public TopDownFragment() {
        super(3, false);
    }
}
