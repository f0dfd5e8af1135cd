package app.wallpaper;

/**
 * The tablet gallery's top favorite tab.
 */
public class TopFavFragment extends WallpaperTabFragment {
    public TopFavFragment() {
        super(2, true);
    }
}
