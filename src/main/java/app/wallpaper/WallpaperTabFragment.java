/*
 * Fetches a JSON array on an AsyncTask, turns each object into a WallpaperItem, then swaps the
 * result into the list the grid's adapter already holds. Subclasses choose only the tab number and
 * whether cells are table or card. The request is sent each time onCreateView runs, and
 * BackgroundUrls.category is read at that moment.
 */
package app.wallpaper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AlbumCardAdapter;
import app.adapter.AlbumTableAdapter;
import app.model.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * One tab of a gallery: loads its tab (1 suggest, 2 top favorite, 3 top download) of
 * BackgroundUrls.category from the server and shows the items in a grid, as cards or, for the
 * tablet gallery, table cells. A failed load leaves the grid empty.
 */
public abstract class WallpaperTabFragment extends Fragment {
    private final int tab;
    private final boolean table;
    private final ArrayList<WallpaperItem> items = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    protected WallpaperTabFragment(int tab, boolean table) {
        this.tab = tab;
        this.table = table;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        // Table cells use 4 columns per row and cards use 3.
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), table ? 4 : 3));
        // The adapter is handed the fragment's own items list, so onPostExecute can refill that
        // list in place and notify the adapter without building a new one.
        adapter = table ? new AlbumTableAdapter(getActivity(), items) : new AlbumCardAdapter(getActivity(), items);
        grid.setAdapter(adapter);
        // For example, category "car" on tab 2 requests baseUrl + "list?category=car&tab=2".
        new LoadTask().execute(BackgroundUrls.baseUrl + "list?category=" + BackgroundUrls.category + "&tab=" + tab);
        return grid;
    }

    private class LoadTask extends AsyncTask<String, Void, ArrayList<WallpaperItem>> {
        @Override
        protected ArrayList<WallpaperItem> doInBackground(String... urls) {
            ArrayList<WallpaperItem> loaded = new ArrayList<>();
            try (InputStream in = new URL(urls[0]).openStream()) {
                // The "\\A" delimiter makes the scanner return the whole body as one token, which
                // is then parsed as one JSON array.
                JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Any object that lacks one of the seven keys makes getString throw
                    // JSONException, which ends the loop.
                    loaded.add(new WallpaperItem(item.getString("tabView"), item.getString("bgType"), item.getString("id"),
                            item.getString("imgethumb"), item.getString("imgeview"), item.getString("typeaudio"), item.getString("like")));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                // Items parsed before the failure are dropped, so a bad response shows an empty
                // grid rather than part of a list.
                loaded.clear();
            }
            return loaded;
        }

        @Override
        protected void onPostExecute(ArrayList<WallpaperItem> loaded) {
            // onPostExecute runs on the main thread, and the new list replaces the old one rather
            // than being appended to it.
            items.clear();
            items.addAll(loaded);
            adapter.notifyDataSetChanged();
        }
    }
}
