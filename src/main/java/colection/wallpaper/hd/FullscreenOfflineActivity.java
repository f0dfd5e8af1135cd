/*
 * Shows the JPEG images bundled under the natural asset folder one at a time, and applies the one
 * on screen as home or lock screen wallpaper. Images must be named 1.jpg up to N.jpg, where N is
 * the folder's entry count, which initViews reads once. The Next and Prev handlers move
 * currentIndex, and every wallpaper handler reopens the asset at that same index, so the shared
 * index is the only link between browsing and applying. Tapping the image flips controlsVisible
 * and posts runnables that show or hide the control panel and banner ad together.
 */
package colection.wallpaper.hd;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.background.wolfwallpapers.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.io.InputStream;

public class FullscreenOfflineActivity extends AppCompatActivity {
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so every
     * runnable below is posted to the main looper, where views may be touched.
     */
    private final Handler handler = new Handler();
    private View contentView;
    /**
     * Enters sticky immersive mode: the status and navigation bars are hidden, the layout stays as
     * if they were present, and an edge swipe shows them only briefly. It acts on contentView,
     * which onCreate assigns, so it must not run before onCreate.
     */
    private final Runnable hideSystemUiRunnable = new Runnable() {
        @SuppressLint({"InlinedApi"})
        public void run() {
            contentView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };
    private AdView adView;
    private InterstitialAd interstitialAd;
    private View controlsView;
    private ImageView wallpaperView;
    private LinearLayout buttonGroup;
    private TextView backButton;
    private TextView setBackgroundButton;
    private TextView nextButton;
    private TextView prevButton;
    private TextView setScreenButton;
    private TextView setLockScreenButton;
    private boolean controlsVisible;
    private Toast toast;
    /**
     * Applies the current controlsVisible value to the control panel and the banner ad together,
     * so the ad is visible only while the controls are. It reads the flag when it runs, not when
     * it is posted, so several quick posts all end in the state of the last toggle.
     */
    private final Runnable updateControlsRunnable = new Runnable() {

        @SuppressLint({"InlinedApi"})
        public void run() {
            int flag;
            if (controlsVisible) {
                controlsView.setVisibility(View.VISIBLE);
                flag = View.VISIBLE;
            } else {
                if (controlsVisible) {
                    return;
                }
                controlsView.setVisibility(View.GONE);
                flag = View.GONE;
            }
            adView.setVisibility(flag);
        }
    };

    /**
     * These are shared by the Next, Prev and wallpaper handlers. currentIndex is the 1-based
     * number in the file name of the image on screen, and it starts at 1 to match the 1.jpg that
     * initViews loads. imageCount is the number of entries in currentFolder.
     */
    InputStream currentStream=null;
    String currentFolder=null;
    int currentIndex=1; int imageCount;

    /**
     * Shows the support action bar, when there is one, and the control panel; showControls removes
     * any pending post of it.
     */
    private final Runnable showBarRunnable = new Runnable() {
        public void run() {
            ActionBar supportActionBar = FullscreenOfflineActivity.this.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.show();
            }
            FullscreenOfflineActivity.this.controlsView.setVisibility(View.VISIBLE);
        }
    };
    private final Runnable hideControlsRunnable = new Runnable() {

        public void run() {
            hideControls();
        }
    };
    /**
     * Returning false leaves every touch unconsumed, so click handling on the view still runs.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }
    };

    /**
     * Only the flag changes here; the views follow when updateControlsRunnable runs on the next
     * pass of the main looper.
     */
    private void hideControls() {
        this.controlsVisible = false;
        this.handler.postDelayed(this.updateControlsRunnable, 0);
    }

    /**
     * Showing the controls also re-applies immersive mode, so the system bars stay hidden while
     * the panel and ad appear. Zero-delay posts run in the order they were posted, so the bars are
     * hidden before the panel is updated.
     */
    @SuppressLint({"InlinedApi"})
    private void showControls() {
        this.handler.removeCallbacks(this.showBarRunnable);
        this.handler.postDelayed(this.hideSystemUiRunnable, 0);
        this.controlsVisible = true;
        this.handler.postDelayed(this.updateControlsRunnable, 0);
    }

    private void exitActivity() {
        this.finish();
    }

    /**
     * Each tap on the image lands here and switches to the opposite state; the flag itself only
     * changes inside hideControls and showControls.
     */
    private void toggleControls() {
        if (this.controlsVisible)
            hideControls();
        else
            showControls();
    }

    /**
     * Slides a view up from the bottom edge: its y runs from the screen height in pixels to 126
     * pixels, fast at first and slowing near the end. On a display 1920 pixels high, the view
     * travels 1794 pixels.
     */
    public void animateOnScreen(View view){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "y", new float[]{(float) getScreenHeight(), 126.0f});
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();
    }
    /**
     * Returns the default display's height in pixels as DisplayMetrics reports it; animateOnScreen
     * uses it as the starting y.
     */
    int getScreenHeight() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
    /**
     * Binds the buttons, shows the first image and registers every handler. It relies on onCreate
     * having set buttonGroup first, because the Set Background handler uses it on API 24 and
     * newer.
     */
    public void initViews() {
        this.wallpaperView = (ImageView) findViewById(R.id.imageView);
        this.nextButton = (TextView) findViewById(R.id.txtNext);
        this.prevButton = (TextView) findViewById(R.id.txtPrev);
        this.backButton = (TextView) findViewById(R.id.txtBack);

        this.setBackgroundButton = (TextView) findViewById(R.id.txtSetBackground);
        this.setLockScreenButton = (TextView) findViewById(R.id.txtSetLockScreen);
        this.setScreenButton = (TextView) findViewById(R.id.txtSetScreen);

        // The folder name is fixed here, and every asset path below is built as
        // currentFolder/index.jpg.
        currentFolder="natural";
        try {
            // 1.jpg is shown at once so the screen matches the starting currentIndex of 1; an IO
            // failure is only logged, and the image view keeps what the layout gave it.
            currentStream = getAssets().open(currentFolder+"/1.jpg");
            Bitmap image = BitmapFactory.decodeStream(currentStream);
            this.wallpaperView.setImageBitmap(image);
            currentStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String[] contents=null;
        try {
            // list returns every entry in the folder, not only JPEG files, so the count below
            // equals the last image number only when the folder holds exactly 1.jpg through N.jpg.
            contents = this.getAssets().list(currentFolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageCount=contents.length;

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FullscreenOfflineActivity.this.onBackButtonClick();
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Stops at the last image. With 5 entries, imageCount is 5: from index 4 a tap
                    // moves to 5 and loads 5.jpg, and at index 5 the test 5 > 4 holds, so only a
                    // toast is shown.
                    if(currentIndex>imageCount-1)
                        showToast("Null");
                    else {
                        currentIndex++;
                        currentStream = getAssets().open(currentFolder+"/"+currentIndex+".jpg");
                        Bitmap image = BitmapFactory.decodeStream(currentStream);
                        wallpaperView.setImageBitmap(image);
                        currentStream.close();
                    }
                }catch (IOException e){}
            }
        });
        this.prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Index 1 is the first image, so from 1 there is nothing earlier and only a
                    // toast appears; from index 3 a tap loads 2.jpg.
                    if(currentIndex<2)
                        showToast("Please click Next to view images !");
                    else {
                        currentIndex--;
                        currentStream = getAssets().open(currentFolder+"/"+currentIndex+".jpg");
                        Bitmap image = BitmapFactory.decodeStream(currentStream);
                        wallpaperView.setImageBitmap(image);
                        currentStream.close();
                    }
                }catch (IOException e){}
            }
        });
        this.setBackgroundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // On API 24 and newer, this button only reveals buttonGroup and slides it up,
                // leaving the choice of target to the other two buttons. Older versions have no
                // separate lock screen target, so the image is applied at once.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ){
                    buttonGroup.setVisibility(View.VISIBLE);
                    animateOnScreen(buttonGroup);
                }else{
                    AssetManager mngr;

                    mngr = getAssets();


                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int screenHeight = metrics.heightPixels;
                    int screenWidth = metrics.widthPixels;

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;


                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                    // The asset is opened again from currentIndex instead of reusing the bitmap on
                    // screen. Try-with-resources closes it whether setStream succeeds or throws,
                    // and any exception becomes an error toast.
                    try (InputStream in = mngr.open(currentFolder+"/"+currentIndex+".jpg")) {
                        myWallpaperManager.setStream(in);
                        myWallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);

                        showToast("Set wallPaper successful!");
                    } catch (Exception ex) {
                        Log.e("tag", ex.getMessage());
                        showToast("Set wallPaper error!");
                    }
                }

            }
        });
        // Applies the image on screen through setStream with no target flags on every API level,
        // then asks for a wallpaper the size of the display.
        this.setScreenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AssetManager mngr;

                mngr = getAssets();


                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenHeight = metrics.heightPixels;
                int screenWidth = metrics.widthPixels;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;


                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                try (InputStream in = mngr.open(currentFolder+"/"+currentIndex+".jpg")) {
                    myWallpaperManager.setStream(in);
                    myWallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    showToast("Set wallPaper successful!");
                } catch (Exception ex) {
                    Log.e("tag", ex.getMessage());
                    showToast("Set wallPaper error!");
                }
            }
        });
        this.setLockScreenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AssetManager mngr;

                mngr = getAssets();


                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenHeight = metrics.heightPixels;
                int screenWidth = metrics.widthPixels;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;


                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                try (InputStream in = mngr.open(currentFolder+"/"+currentIndex+".jpg")) {
                    // On API 24 and newer, FLAG_LOCK targets the lock screen; the null crop hint
                    // uses the whole image, and true allows backup. Older versions fall back to
                    // the plain setStream call.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES .N ){
                        myWallpaperManager.setStream(in, null, true,WallpaperManager.FLAG_LOCK);
                    }
                    else {
                        myWallpaperManager.setStream(in);
                    }
                    myWallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    showToast("Set lock screen successful!");
                } catch (Exception ex) {
                    Log.e("tag", ex.getMessage());
                    showToast("Set lock screen error!");
                }
            }
        });




    }

    /**
     * Any toast still on screen is cancelled first, so quick taps replace the message instead of
     * queueing toasts. Errors are
     * swallowed, so a failed toast never interrupts the caller.
     */
    public void showToast(String msg) {
        try {
            Context context = getApplicationContext();
            View layout = getLayoutInflater().inflate(R.layout.toat, null);
            TextView text = (TextView) layout.findViewById(R.id.toast_tv);
            Toast toast = this.toast;
            if (toast != null) {
                toast.cancel();
                this.toast = null;
            }
            // A fresh Toast holding the custom view, centred with no offset, replaces the
            // cancelled one and is kept in the field so that the next call can cancel it.
            this.toast = new Toast(context);
            this.toast.setView(layout);
            text.setText(msg);
            this.toast.setGravity(Gravity.CENTER, 0, 0);
            this.toast.setDuration(Toast.LENGTH_SHORT);
            this.toast.show();
        } catch (Exception ex) {

        }
    }

    public void onBackButtonClick() {
        exitActivity();
    }
    /**
     * Finds the views that the runnables and initViews depend on before anything can post or be
     * clicked, then starts ad loading and finally binds the content.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_offline);

        // The controls start out visible, which is why the first tap on the image hides them.
        this.controlsVisible = true;
        controlsView = findViewById(R.id.fullscreen_content_controls);
        contentView = findViewById(R.id.imageView);
        buttonGroup = (LinearLayout) findViewById(R.id.btn_group1);


        // Initialization runs asynchronously and its completion is ignored; the banner request is
        // built and loaded straight after, without waiting for it.
        MobileAds.initialize(FullscreenOfflineActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The AdRequest built for the banner is reused for the interstitial. Loading is
        // asynchronous, so interstitialAd stays null until onAdLoaded runs, and it is reset to
        // null on failure.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("NHV Load Ads", loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd _interstitialAd) {
                        interstitialAd = _interstitialAd;

                        Log.i("NHV Load Ads", "onAdLoaded");
                    }
                });



        initViews();
        // contentView is the image view, so taps on the wallpaper itself toggle the controls.
        this.contentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                toggleControls();
            }
        });
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
