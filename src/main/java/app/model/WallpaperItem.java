/*
 * Holds seven strings of one wallpaper and never changes them. WallpaperTabFragment builds it from
 * one server JSON object, FavoriteHelper.addFavorite reads the getters to store it as a row, and
 * getFavorites rebuilds it from that row.
 */
package app.model;

/**
 * One wallpaper of a list, with the fields the server sends and FullscreenActivity receives as
 * extras.
 */
public class WallpaperItem {
    private final String tabView;
    private final String bgType;
    private final String id;
    private final String imageThumb;
    private final String imageView;
    private final String typeAudio;
    private final String like;

    /**
     * All seven arguments are strings passed by position, so callers must keep this order;
     * FavoriteHelper's COLUMNS and the JSON reader both list the fields this way.
     */
    public WallpaperItem(String tabView, String bgType, String id, String imageThumb, String imageView, String typeAudio, String like) {
        this.tabView = tabView;
        this.bgType = bgType;
        this.id = id;
        this.imageThumb = imageThumb;
        this.imageView = imageView;
        this.typeAudio = typeAudio;
        this.like = like;
    }

    public String getTabView() {
        return tabView;
    }

    public String getBgType() {
        return bgType;
    }

    public String getId() {
        return id;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public String getImageView() {
        return imageView;
    }

    public String getTypeAudio() {
        return typeAudio;
    }

    public String getLike() {
        return like;
    }
}
