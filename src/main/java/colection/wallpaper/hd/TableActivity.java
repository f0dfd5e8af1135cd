/*
 * Builds a drawer-and-tabs screen of tablet wallpapers. onCreate inflates the layout, starts a
 * banner ad, wires the drawer toggle and navigation listener, fills a three-page ViewPager through
 * TabPagerAdapter, then links the TabLayout to it and sets the tab icons. The static
 * BackgroundUrls.category is set to "tablet" on create and again on every resume, so the value is
 * restored whenever this screen returns to the foreground. Drawer items are matched by their
 * displayed title: each one either shares the app, opens a store page, or starts another activity
 * with the title passed as the "brand" extra.
 */
package colection.wallpaper.hd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.wallpaper.SuggestFragment;
import app.wallpaper.TopDownWallpaperFragment;
import app.wallpaper.TopFavFragment;
import app.wallpaper.BackgroundUrls;

import com.background.wolfwallpapers.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TableActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Looked up again with findViewById in onNavigationItemSelected and onBackPressed before use,
     * not only in onCreate.
     */
    DrawerLayout drawerLayout;


    private TabLayout tabLayout;
    private ViewPager viewPager;
    // Drawable resource ids of the three tab icons
    private int[] tabIcons = {
            R.drawable.sugest_tab,
            R.drawable.top_fav_tab,
            R.drawable.top_down_tab
    };
    NavigationView navigationView;
    FloatingActionButton fab;
    /**
     * When true, back closes this activity and every activity below it in the task; it starts
     * false.
     */
    private boolean exitOnBack = false;

    /**
     * Must run after tabLayout.setupWithViewPager, because the tabs only exist once they are built
     * from the adapter. getTabAt returns null for a missing index, so the adapter needs at least
     * three pages. Index i gets tabIcons[i], which matches the order pages are added in
     * setupWithViewPager.
     */
    private void setTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);

    }

    /**
     * The order of the addFragment calls fixes the page positions: 0 is suggest, 1 is top
     * favorite, 2 is top download. It must stay in step with tabIcons.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager());
        adapter.addFragment(new SuggestFragment(), "SUGGEST");
        adapter.addFragment(new TopFavFragment(), "TOP FAVORITE");
        adapter.addFragment(new TopDownWallpaperFragment(), "TOP DOWNLOAD");
        viewPager.setAdapter(adapter);
    }


    /**
     * Keeps two parallel lists, where fragments[i] is shown under titles[i]. addFragment appends
     * to both, so they always have equal length. The fragments are created up front and kept for
     * the adapter's lifetime.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager reads these titles as the tab labels.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in setupViewPager rather than building a new fragment.
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }


    /**
     * Sends a plain-text ACTION_SEND with a subject and a promotional text. createChooser makes
     * the system show the app picker every time instead of reusing a default target.
     */
    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Anonymous Wallpapers");
        String text = "https://play.google.com/store/apps/details?id=com.background.wolfwallpapers <br/> I love this app, That is EXACTLY WHAT I WAS LOOKING FOR A LONG TIME";
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * overridePendingTransition must follow startActivity, because it replaces the animation of
     * the transition that was just started.
     */
    protected void launchWithBrand(Intent intent, String brand) {
        intent.putExtra("brand", brand);
        startActivity(intent);
        this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Dispatch is by exact title text, so renaming a menu item in its resource changes which
     * branch runs. For example, "People Wallpapers" starts ListViewGalleryActivity with brand
     * "People Wallpapers", and "Wallpapers for Tablet" starts a new TableActivity. Any title that
     * matches nothing also goes to ListViewGalleryActivity. Every path closes the drawer and
     * returns true, which marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent = null;
        if (!menuItem.getTitle().equals("Wallpapers Liked")) {
            if (menuItem.getTitle().equals("Share")) {
                shareApp();
            } else if (menuItem.getTitle().equals("Rate Us")) {
                intent = new Intent(Intent.ACTION_VIEW);
                String url = "https://play.google.com/store/apps/details?id=com.background.wolfwallpapers";
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (menuItem.getTitle().equals("Iphone Ringtones")) {
                intent = new Intent(Intent.ACTION_VIEW);
                String url = "https://play.google.com/store/apps/details?id=colection.iphone.rightone";
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (menuItem.getTitle().equals("Wallpaper for Iphone")) {
                intent = new Intent(Intent.ACTION_VIEW);
                String url = "https://play.google.com/store/apps/details?id=com.wallpapperfor.iphonexs.xr.xmax";
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (menuItem.getTitle().equals("Black Wallpapers Special")) {
                intent = new Intent(Intent.ACTION_VIEW);
                String url = "https://play.google.com/store/apps/details?id=com.wallpaper.blackwallpapers";
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else {
                if (menuItem.getTitle().equals("People Wallpapers"))
                    intent = new Intent(getApplicationContext(), ListViewGalleryActivity.class);
                else if (menuItem.getTitle().equals("Wallpapers for Tablet"))
                    intent = new Intent(getApplicationContext(), TableActivity.class);

                else
                    intent = new Intent(getApplicationContext(), ListViewGalleryActivity.class);
                // The cast needs the menu title to be a String; the title then becomes the brand
                // extra.
                this.launchWithBrand(intent, (String) menuItem.getTitle());

            }
        } else {
            // "Wallpapers Liked" is handled first and opens FavoriteActivity with that title as
            // its brand.
            intent = new Intent(getApplicationContext(), FavoriteActivity.class);
            this.launchWithBrand(intent, (String) menuItem.getTitle());

        }
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {

        drawerLayout = findViewById(R.id.drawer_layout);
        // An open drawer takes priority: back only closes it and leaves the activity as it is.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (exitOnBack) {
                finishAffinity();
            } else {
                super.onBackPressed();
            }
        }
    }

    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_icon_text_tabs);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The completion listener is empty, and the ad request below is sent at once without
        // waiting for initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Start loading the ad for the banner view.
        adView.loadAd(adRequest);

        fab = findViewById(R.id.fab);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle ties the toolbar's navigation icon to the drawer. syncState sets the icon to
        // match the drawer's current open or closed state.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();



        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Highlights this screen's entry in the drawer.
        navigationView.setCheckedItem(R.id.nav_table);
        navigationView.setNavigationItemSelectedListener(this);


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per adapter page, labelled with getPageTitle. It must come before
        // setTabIcons.
        tabLayout.setupWithViewPager(viewPager);
        setTabIcons();
        BackgroundUrls.category="tablet";

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied here because onCreate does not run again when the user comes back to an
        // existing instance.
        BackgroundUrls.category = "tablet";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = this.getMenuInflater();
        // Returning true makes the inflated menu visible.
        inflater.inflate(R.menu.menu_first, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Opens the app's store page with ACTION_VIEW. Any other item id goes to the default
            // handling.
            case R.id.action_menu_rate:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.background.wolfwallpapers"));
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
