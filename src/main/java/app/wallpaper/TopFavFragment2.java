package app.wallpaper;

/**
 * The category gallery's top favorite tab.
 */
public class TopFavFragment2 extends WallpaperTabFragment {
    public TopFavFragment2() {
        super(2, false);
    }
}
