/*
 * Gallery screen for one online wallpaper category, shown as three swipeable tabs under a toolbar,
 * with a navigation drawer and a banner ad. The category comes from the String brand extra of the
 * launching intent; onCreate maps it to a lower-case name and publishes that name in the static
 * BackgroundUrls.category. When AccessChecker reports no connection, the tabs are not built, and a
 * dialog offers wireless settings or the offline gallery instead. Drawer items are matched by
 * title text and open another activity with the title as its brand extra, share the app, or view
 * store pages.
 */
package colection.wallpaper.hd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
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

import com.background.wolfwallpapers.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.wallpaper.BackgroundUrls;
import app.wallpaper.SuggestFragment2;
import app.wallpaper.TopFavFragment2;
import app.wallpaper.TopDownFragment;

import java.util.ArrayList;
import java.util.List;

import access.AccessChecker;

public class ListViewGalleryActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    FloatingActionButton floatingButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private AdView adView;
    /**
     * Holds the name that onCreate mapped from the title, so onResume can write it back to the
     * shared static field.
     */
    public String category;
    /**
     * Icons for tabs 0 to 2, in the same order that setupViewPager adds the fragments.
     */
    private int[] tabIcons = {
            R.drawable.sugest_tab,
            R.drawable.top_fav_tab,
            R.drawable.top_down_tab,

    };

    /**
     * connected holds the result of the single check made in onCreate; nothing in this class
     * refreshes it later.
     */
    AccessChecker connectionChecker;
    Boolean connected = false;
    /**
     * Goes through openGallery, so the asset-based FullscreenOfflineActivity gets the same slide
     * transition and a brand extra of offline.
     */
    private void openOfflineGallery(){
        Intent gallery = new Intent(getApplicationContext(), FullscreenOfflineActivity.class);
        String titleActivity="offline";
        openGallery(gallery,titleActivity);
    }
    /**
     * Must run after tabLayout.setupWithViewPager, which creates one tab per adapter page, and it
     * needs at least three pages for these indexes.
     */
    private void setTabIcons() {

        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
    }

    /**
     * Pages are added in tab order (Suggest, Top Favorite, Top Download), matching tabIcons. The
     * fragments are created once here and held by the adapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        ListViewGalleryActivity.TabPagerAdapter adapter = new ListViewGalleryActivity.TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SuggestFragment2(), "SUGGEST");
        adapter.addFragment(new TopFavFragment2(), "TOP FAVORITE");
        adapter.addFragment(new TopDownFragment(), "TOP DOWNLOAD");

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists, so position i yields the i-th fragment and
     * its title. addFragment keeps the lists the same length, and pages are added before the
     * adapter is set on the pager.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<Fragment>();
        private final List<String> titles = new ArrayList<String>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    private void exitApp(){

        finish();

    }
    /**
     * Opens the system wireless settings screen. Coming back returns to this activity, which still
     * has no tabs, because onCreate is the only place that builds them.
     */
    private void openWirelessSettings(){
        Intent OpenWifiSettings= new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        startActivity(OpenWifiSettings );
    }
    public void closeActivity()
    {
        finish();
    }
    /**
     * Sends the store link and a short message as plain text through a chooser, so the user picks
     * the sharing app each time.
     */
    public void shareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.background.wolfwallpapers <br/> I love this app, That is EXACTLY WHAT I WAS LOOKING FOR A LONG TIME");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Wolf Wallpapers");
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, "Share via");

        startActivity(shareIntent);
    }
    /**
     * The neutral button leaves this activity open behind the settings screen. The positive button
     * starts the offline gallery and finishes this activity, so it does not stay in the back
     * stack.
     */
    public void showNoInternetDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.no_internet_icon)
                .setTitle("Internet is not avalible!")
                .setNeutralButton("Turn on & connect wify", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openWirelessSettings();
                        dialog.dismiss();
                    }
                } )
                .setPositiveButton("Use wallpapres, Offlile!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openOfflineGallery();
                        closeActivity();
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }
    /**
     * Items are matched by their visible title text, so any title change in the menu resource must
     * be mirrored here. The Ringtones, Iphone Wallpapers, Flowers and Stickers items return true
     * at once and leave the drawer open; every other item falls through and closes it.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item){
        Intent gallery;
        // Opens FavoriteActivity, passing the item title as its brand extra.
        if (item.getTitle().equals("Wallpapers Liked")) {
            gallery = new Intent(getApplicationContext(), FavoriteActivity.class);
            String titleActivity = (String) item.getTitle();
            openGallery(gallery,titleActivity);
        } else if (item.getTitle().equals("Share")){
            shareApp();
        } else if (item.getTitle().equals("Rate Us")){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.background.wolfwallpapers"));
            startActivity(browserIntent);
        }

        else if(item.getTitle().equals("Wallpaper for Iphone")){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.wallpapperfor.iphonexs.xr.xmax"));
            startActivity(browserIntent);
        }
        else if(item.getTitle().equals("Iphone Ringtones")){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=colection.iphone.rightone"));
            startActivity(browserIntent);
            return true;
        }

        else if(item.getTitle().equals("Iphone Wallpapers")){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.app.wallpapersforiphone"));
            startActivity(browserIntent);
            return true;
        }else if(item.getTitle().equals("Flowers Wallpapers")){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.flower.wallpapers.liveQHDs"));
            startActivity(browserIntent);
            return true;
        }
        else if(item.getTitle().equals("Stickers For Chat")){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.colect.emoji.sticker"));
            startActivity(browserIntent);
            return true;
        }

        else {
            if (item.getTitle().equals("People Wallpapers")){
                gallery = new Intent(getApplicationContext(), ListViewGalleryActivity.class);
            }
            else if (item.getTitle().equals("Wallpapers for Tablet")){
                gallery = new Intent(getApplicationContext(), TableActivity.class);
            }
            else if (item.getTitle().equals("Galaxy Wallpapers")){
                gallery = new Intent(getApplicationContext(), MainViewGalleryActivity.class);
            }
            else
                gallery = new Intent(getApplicationContext(), ListViewGalleryActivity.class);
            String titleActivity = (String) item.getTitle();
            openGallery(gallery,titleActivity);
        }
        // The drawer is looked up again here instead of relying on the field, then closed from the
        // start edge.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Every gallery launch passes through here, so each target receives the title under the key
     * brand, which this class's onCreate reads back, along with the slide_in and slide_out
     * transition.
     */
    protected void openGallery(Intent gallery, String titleActivity){
        gallery.putExtra("brand",titleActivity);
        startActivity(gallery);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
    /**
     * Back always finishes this activity through exitApp.
     */
    public void onBackPressed(){
        exitApp();
    }
    /**
     * Order matters here: the toolbar becomes the action bar before the drawer toggle is attached
     * to it, and navigationView is found before the category block below checks an item in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_text_tabs);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        MobileAds.initialize(ListViewGalleryActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        floatingButton = (FloatingActionButton) findViewById(R.id.fab);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle follows the drawer's open and closed state, and syncState draws the toolbar
        // icon to match that state now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open,  R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // nav_nature is checked as a default; the category block below may check another item
        // instead.
        navigationView.setCheckedItem(R.id.nav_nature);
        navigationView.setNavigationItemSelectedListener(this);
        connectionChecker = new AccessChecker(getApplicationContext());
        // The connection is checked once. When offline, viewPager and tabLayout stay null and only
        // the dialog is shown, though the title and category below are still set.
        connected = connectionChecker.isConnected() ;
        if(!connected){
            showNoInternetDialog();
        }else {
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            setupViewPager(viewPager);
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            setTabIcons();
        }



        // The launching intent must carry a String extra under brand; it becomes the toolbar title
        // and selects the category.
        String categoryTitle = (String) getIntent().getExtras().get("brand");


        // This fallback stays when no case below matches. equals is case-sensitive, so a title of
        // Hot Trends with a capital T keeps wolf.
        String categoryName = "wolf";



        // Each case pairs a display title with a category name and the drawer item to check; the
        // GIRL and NATURE titles both check nav_nature.
        if(categoryTitle.equals("GIRL Wallpapers")) {
            categoryName = "girly";
            navigationView.setCheckedItem(R.id.nav_nature);
        }else if(categoryTitle.equals("NATURE Wallpapers")){
            categoryName = "nature";
            navigationView.setCheckedItem(R.id.nav_nature);
        }else if(categoryTitle.equals("Flower Wallpapers")){
            categoryName = "flower";
            navigationView.setCheckedItem(R.id.nav_flowers);
        }else if(categoryTitle.equals("Animal Wallpapers")){
            categoryName = "animal";
            navigationView.setCheckedItem(R.id.nav_animal);
        }else if(categoryTitle.equals("Abstract Wallpapers")){
            categoryName = "abstract";
            navigationView.setCheckedItem(R.id.nav_abstract);
        }
        else if(categoryTitle.equals("Car Wallpapers")){
            categoryName = "car";
            navigationView.setCheckedItem(R.id.nav_car);
        }
        else if(categoryTitle.equals("Anime Wallpapers")){
            categoryName = "anime";
            navigationView.setCheckedItem(R.id.nav_anime);
        }
        else if(categoryTitle.equals("People Wallpapers")){
            categoryName = "people";
            navigationView.setCheckedItem(R.id.nav_people);
        }
        else if(categoryTitle.equals("Wallpapers for Tablet")){
            categoryName = "tablet";
            navigationView.setCheckedItem(R.id.nav_table);
        }
        else if(categoryTitle.equals("Love Wallpapers")){
            categoryName = "love";
            navigationView.setCheckedItem(R.id.nav_love);
        }
        else if(categoryTitle.equals("Vector Wallpapers")){
            categoryName = "vector";
            navigationView.setCheckedItem(R.id.nav_vector);
        }
        else if(categoryTitle.equals("Food Wallpapers")){
            categoryName = "food";
            navigationView.setCheckedItem(R.id.nav_food);
        }
        else if(categoryTitle.equals("Dark Wallpapers")){
            categoryName = "dark";
            navigationView.setCheckedItem(R.id.nav_dark);
        }
        else if(categoryTitle.equals("Macro Wallpapers")){
            categoryName = "macro";
            navigationView.setCheckedItem(R.id.nav_macro);
        }
        else if(categoryTitle.equals("Other Wallpapers")){
            categoryName = "other";
            navigationView.setCheckedItem(R.id.nav_other);
        }
        else if(categoryTitle.equals("Hot trends")){
            categoryName = "hottrends";
            navigationView.setCheckedItem(R.id.nav_trends);
        }


        category = categoryName;
        // A static field, shared across instances: onResume sets it again, so it stays the
        // category of the gallery on screen.
        BackgroundUrls.category = category;
        getSupportActionBar().setTitle(categoryTitle);

        connectionChecker = new AccessChecker(getApplicationContext());
    }
    @Override
    protected void onResume() {
        super.onResume();
        BackgroundUrls.category = category;
    }
    /**
     * Releases the banner ad view before the activity itself is torn down.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
    /**
     * Returning true makes the inflated menu_first menu appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_first, menu);
        return true;
    }

    /**
     * Only the rate item is handled here, by viewing the app's store page; every other id goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_menu_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.background.wolfwallpapers"));
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
