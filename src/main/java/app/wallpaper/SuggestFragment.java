package app.wallpaper;

/**
 * The tablet gallery's suggest tab.
 */
public class SuggestFragment extends WallpaperTabFragment {
    public SuggestFragment() {
        super(1, true);
    }
}
