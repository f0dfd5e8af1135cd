/*
 * Keeps liked wallpapers in one SQLite table whose columns mirror WallpaperItem's seven fields.
 * addFavorite writes a row, isLiked counts matching rows, removeFavorite deletes them, and
 * getFavorites reads every row back into items. Each method opens the database through
 * SQLiteOpenHelper and closes it before returning.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The liked wallpapers, oldest first.
 */
public class FavoriteHelper extends SQLiteOpenHelper {
    private static final String TABLE = "favorites";
    /**
     * The order must match the WallpaperItem constructor, since getFavorites passes cursor columns
     * 0 to 6 straight into it; the like value is stored in the column named "likes".
     */
    private static final String[] COLUMNS = {"tabView", "bgType", "id", "imgethumb", "imgeview", "typeaudio", "likes"};

    public FavoriteHelper(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint, so adding the same item twice stores two
        // rows, which isLiked then counts as 2.
        db.execSQL("CREATE TABLE favorites (tabView TEXT, bgType TEXT, id TEXT, imgethumb TEXT, imgeview TEXT, typeaudio TEXT, likes TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one version so far.
    }

    /**
     * How many times this wallpaper of this tab is stored: 0 when it is not liked.
     */
    public int isLiked(String id, String bgType, String tabView) {
        try (SQLiteDatabase db = getReadableDatabase()) {
            // Matches on id, bgType and tabView together, so the same id and bgType under another
            // tabView counts here as not liked.
            return (int) DatabaseUtils.queryNumEntries(db, TABLE, "id = ? AND bgType = ? AND tabView = ?", new String[]{id, bgType, tabView});
        }
    }

    public void addFavorite(WallpaperItem item) {
        ContentValues values = new ContentValues();
        values.put("tabView", item.getTabView());
        values.put("bgType", item.getBgType());
        values.put("id", item.getId());
        values.put("imgethumb", item.getImageThumb());
        values.put("imgeview", item.getImageView());
        values.put("typeaudio", item.getTypeAudio());
        values.put("likes", item.getLike());
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insert(TABLE, null, values);
        }
    }

    public void removeFavorite(String id, String bgType) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Matches only id and bgType, so it deletes the rows for every tabView, duplicates
            // included.
            db.delete(TABLE, "id = ? AND bgType = ?", new String[]{id, bgType});
        }
    }

    public List<WallpaperItem> getFavorites() {
        List<WallpaperItem> favorites = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE, COLUMNS, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                favorites.add(new WallpaperItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
            }
        }
        return favorites;
    }
}
