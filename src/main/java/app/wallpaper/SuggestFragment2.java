package app.wallpaper;

/**
 * The category gallery's suggest tab.
 */
public class SuggestFragment2 extends WallpaperTabFragment {
    public SuggestFragment2() {
        super(1, false);
    }
}
