package app.wallpaper;

/**
 * Where the galleries load from.
 */
public class BackgroundUrls {
    /**
     * The wallpaper server's root; the items' thumb and image paths are relative to it. It points
     * at the server stand-in on this machine (see README).
     */
    public static String baseUrl = "http://localhost:8080/";
    /** The category that the gallery on screen shows. */
    public static String category;
}
