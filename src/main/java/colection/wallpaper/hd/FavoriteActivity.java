/*
 * Shows the user's saved favorite wallpapers in a four-column grid, with a navigation drawer, a
 * toolbar menu, a banner ad and a preloaded interstitial ad. onCreate wires up the toolbar and
 * drawer, starts the ads SDK and loads both ads, then calls setupRecyclerView. That method reads
 * favorites from FavoriteHelper, copies them into the list that MediaCardAdapter displays and
 * records their count. Drawer and menu selections are matched by title text or id, and each opens
 * a store page, a share chooser or another gallery activity with the title passed as the "brand"
 * extra. The inner decoration computes per-cell padding from each item's adapter position.
 */
package colection.wallpaper.hd;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MediaCardAdapter;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.background.wolfwallpapers.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import data.FavoriteHelper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.WallpaperItem;

public class FavoriteActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    Context context;
    public RecyclerView recyclerView;
    ArrayList<WallpaperItem> wallpapers;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    private MediaCardAdapter adapter;
    private AdRequest adRequest;
    private InterstitialAd interstitialAd;
    Boolean isFavorite = Boolean.FALSE;
    private AdView adView;
    String title = "";
    String subtitle = "";
    String text = "";
    String description = "";
    public String shareText = "";
    /**
     * Stays null until setupRecyclerView has copied every favorite, and stays null if that copy
     * throws.
     */
    public String favoriteCount = null;
    private List<WallpaperItem> favorites;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent = null;
        // Titles are compared as literal text, so any change to a menu label must be mirrored
        // here. "Wallpapers Liked" is this screen, so selecting it only closes the drawer.
        if (!item.getTitle().equals("Wallpapers Liked")) {
            if (item.getTitle().equals("Share")) {
                this.shareApp();
            } else {
                if (item.getTitle().equals("Rate Us")) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.background.wolfwallpapers"));
                    this.startActivity(intent);
                } else {
                    if (!item.getTitle().equals("Wallpaper for Iphone")) {
                        // Returns at once, so unlike the other branches this one skips the
                        // drawer-closing step below.
                        if (item.getTitle().equals("Flowers Wallpapers")) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.background.wolfwallpapers"));
                            this.startActivity(intent);
                            return true;
                        }

                        // Any title not listed here, like "People Wallpapers", opens
                        // ListViewGalleryActivity.
                        if (item.getTitle().equals("People Wallpapers")) {
                            intent = new Intent(this.getApplicationContext(), ListViewGalleryActivity.class);
                        } else if (item.getTitle().equals("Wallpapers for Tablet")) {
                            intent = new Intent(this.getApplicationContext(), TableActivity.class);
                        } else if (item.getTitle().equals("Gun Wallpaper")) {
                            intent = new Intent(this.getApplicationContext(), MainViewGalleryActivity.class);
                        } else {
                            intent = new Intent(this.getApplicationContext(), ListViewGalleryActivity.class);
                        }

                        // The selected title travels to the target activity as the "brand" extra.
                        this.startActivityWithBrand(intent, (String) item.getTitle());
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.wallpapperfor.iphonexs.xr.xmax"));
                        this.startActivity(intent);
                    }
                }
            }
        }

        // Every path except the early return above ends here. The drawer is looked up again
        // instead of using the field set in onCreate.
        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        this.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_list_fav);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        this.navigationView = (NavigationView) this.findViewById(R.id.nav_view);
        this.navigationView.setNavigationItemSelectedListener(this);
        // Marks the liked entry as current so the drawer reflects this screen.
        this.navigationView.setCheckedItem(R.id.nav_liked);
        this.getSupportActionBar().setTitle("Favorited");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // This request is kept in a field for the banner; loadInterstitialAd builds its own
        // separate request.
        this.adRequest = (new AdRequest.Builder()).build();
        this.adView = (AdView) this.findViewById(R.id.adView);
        this.adView.loadAd(this.adRequest);
        this.loadInterstitialAd();
        // Must be found before setupRecyclerView, which dereferences it.
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        this.setupRecyclerView();
    }

    private void setupRecyclerView() {
        this.wallpapers = new ArrayList<>();
        // Favorites are read synchronously on the main thread during onCreate.
        FavoriteHelper db = new FavoriteHelper(this);
        this.favorites = db.getFavorites();

        try {
            // If getFavorites returns null or a getter throws, the exception is only printed. The
            // grid is then built from whatever was copied so far, possibly nothing.
            Iterator<WallpaperItem> iterator = this.favorites.iterator();

            while(iterator.hasNext()) {
                WallpaperItem wallpaperItem = iterator.next();
                // Each favorite is rebuilt from its seven fields, so the adapter works on its own
                // list rather than the one the helper returned.
                WallpaperItem wallpaper = new WallpaperItem(wallpaperItem.getTabView(), wallpaperItem.getBgType(), wallpaperItem.getId(), wallpaperItem.getImageThumb(), wallpaperItem.getImageView(), wallpaperItem.getTypeAudio(), wallpaperItem.getLike());
                this.wallpapers.add(wallpaper);
            }

            this.favoriteCount = Integer.toString(this.favorites.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Four columns, with 3 dp spacing converted to pixels and the outer edges padded as well.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(new FavoriteActivity.GridSpacingItemDecoration(4, this.dpToPx(3), true));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new MediaCardAdapter(this, this.wallpapers);
        this.recyclerView.setAdapter(this.adapter);
    }

    private int dpToPx(int dp) {
        Resources r = this.getResources();
        // For example, 3 dp at density 2.0 becomes 6 px,
        // rounded to the nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * The field holds an ad only while it is usable. It is set on a successful load, cleared to
     * null when loading or showing fails, and left as it is after dismissal.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = (new AdRequest.Builder()).build();
        InterstitialAd.load(this, this.getString(R.string.popup_ads), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                FavoriteActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                FavoriteActivity.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        FavoriteActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_first, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the rate action is handled here; every other item, including the home/up arrow,
        // goes to the superclass.
        if (item.getItemId() == R.id.action_menu_rate) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.background.wolfwallpapers"));
            this.startActivity(rateIntent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the superclass tears the activity down.
        this.adView.destroy();
        super.onDestroy();
    }

    public void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=com.background.wolfwallpapers <br/> I love this app, That is EXACTLY WHAT I WAS LOOKING FOR A LONG TIME";
        String shareSubBody = "Wolf Wallpapers";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubBody);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Wrapped in a chooser so the user always picks the target app.
        this.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    protected void startActivityWithBrand(Intent i, String brand) {
        i.putExtra("brand", brand);
        this.startActivity(i);
        // Called after startActivity so the slide animation applies to this transition.
        this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    // Spaces grid cells evenly; with includeEdge the outer edges are padded as well.
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // The column is the adapter position modulo the span count; for example, position 9
            // with 4 columns is column 1.
            int column = position % this.spanCount;
            if (this.includeEdge) {
                // Each gap between neighbours adds up to exactly one spacing. With spacing 6 and 4
                // columns, integer division gives left/right pairs of 6/1, 5/3, 3/4 and 2/6, so
                // adjacent gaps are 1+5, 3+3 and 4+2, and both outer edges are 6.
                outRect.left = this.spacing - column * this.spacing / this.spanCount;
                outRect.right = (column + 1) * this.spacing / this.spanCount;
                // Only the first row gets top spacing, while every item gets bottom spacing, so
                // each row gap is one spacing, not two.
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }

                outRect.bottom = this.spacing;
            } else {
                // No outer padding here. With spacing 6 and 4 columns the left/right pairs are
                // 0/5, 1/3, 3/2 and 4/0, so only the gaps between columns add up to 6.
                outRect.left = column * this.spacing / this.spanCount;
                outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
                // Every row except the first gets top spacing, which puts gaps only between rows.
                if (position >= this.spanCount) {
                    outRect.top = this.spacing;
                }
            }

        }
    }
}
