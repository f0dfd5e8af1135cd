package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in its methods, and SDK 35
 * lacks it; with this placeholder on the test class path, WallpaperManager loads on SDK 35.
 */
public final class WallpaperDescription {
}
