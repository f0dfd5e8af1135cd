/*
 * Shows one wallpaper full screen and lets the user set it as the home or lock-screen wallpaper,
 * save it to external storage, mark it as a favourite, and leave through an occasional
 * interstitial ad. onCreate reads the wallpaper's id, category, tab and relative image path from
 * the launching intent, builds fullImageUrl and the save folder name, starts the ad loads, and
 * then calls setupViews to wire the buttons and fetch the preview. Network and disk work runs in
 * AsyncTask subclasses that read shared fields such as fullImageUrl, folderName and wallpaperId,
 * and report back on the UI thread through dialogs and showToast. A download first goes through a
 * storage-permission request and, when a rewarded ad is loaded, through watching that ad.
 */
package colection.wallpaper.hd;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.background.wolfwallpapers.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Random;

import app.wallpaper.BackgroundUrls;
import app.model.WallpaperItem;
import data.FavoriteHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class FullscreenActivity extends AppCompatActivity {
    private View contentView;
    /**
     * Save subfolder under Pictures/Wallpapers, built in onCreate from bgType and tabView;
     * DownloadTask and the download button both build the same file path from it.
     */
    public String folderName       = "";
    private  InterstitialAd     interstitialAd;
    private RewardedAd rewardedAd;
    private Toast toast;
    ProgressDialog waitDialog,downloadDialog;
    /**
     * imageUrl is the relative path from the intent; fullImageUrl is baseUrl plus that path and is
     * what the fetches and the download use.
     */
    String                         imageUrl      = "", audioType = "", likeFlag = "", tabView = "", fullImageUrl = "";
    String bgType;
    boolean rewardedAdLoading;
    private               AdView                   adView;

    private View controlsView;
    /**
     * True when the control bar and banner should be shown; toggleControlsRunnable reads it when
     * it runs, not when it is posted.
     */
    private boolean controlsVisible;
    private ProgressBar        progressBar;
    private AdRequest adRequest;
    private ImageView wallpaperImage;

    private TextView backText,setBackgroundText,downloadText,likeText,setScreenText,setLockScreenText;
    private String baseUrl = BackgroundUrls.baseUrl;

    private LinearLayout buttonGroup;
    String idText;
    String thumbUrl = "";
    /**
     * Parsed from the "id" extra; it names the saved file, so the same id maps to the same .jpg
     * within a folder.
     */
    int wallpaperId;
    int countItem;
    /**
     * Result of FavoriteHelper.isLiked; 0 is treated as not liked and any other value as liked.
     */
    int likedState;
    /**
     * Shows the loaded rewarded ad and starts the download only when the user earns the reward;
     * does nothing if no ad has loaded yet.
     */
    private void showRewardedAd() {
        if (rewardedAd == null) return;


        rewardedAd.setFullScreenContentCallback(
              new FullScreenContentCallback() {
                 public void onAdDismissedFullScreenContent() {
                    // A rewarded ad is single-use, so once it is dismissed the reference is
                    // cleared and the next one is requested.
                    rewardedAd = null;
                     loadRewardedAd();
                 }

                 public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show clears the ad without requesting another, so later downloads
                    // skip the ad and start DownloadTask directly.
                    rewardedAd = null;
                 }

                 public void onAdShowedFullScreenContent() {
                 }
             }
       );

        rewardedAd.show(this,
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // The reward callback is the only path from the ad to the download;
                        // closing the ad before the reward leaves nothing downloaded.
                        new DownloadTask()
                                .execute(fullImageUrl);

                    }
                }
        );
    }

    private final Handler handler = new Handler();
    /**
     * Puts the window in sticky immersive mode: status and navigation bars hidden, the layout kept
     * stable as if they were absent, and the bars revealed only briefly by a swipe.
     */
    private final Runnable hideSystemUiRunnable =
            new Runnable() {
        @SuppressLint("InlinedApi")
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

    /**
     * Applies controlsVisible to both the control bar and the banner ad; GONE also takes them out
     * of layout.
     */
    private final Runnable toggleControlsRunnable = new Runnable() {
      @SuppressLint("InlinedApi")
      public void run() {
          if (controlsVisible) {
              controlsView.setVisibility(View.VISIBLE);
              adView.setVisibility(View.VISIBLE);
          } else {
              if (controlsVisible) return;
              controlsView.setVisibility( View.GONE);
             adView.setVisibility( View.GONE);
          }
      }
  };

    private final Runnable hideLoadingRunnable =
            new Runnable() {
                public void run() {
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) actionBar.show();
                    controlsView.setVisibility(View.VISIBLE);

                }
            };
    private final Runnable hideControlsRunnable =
            new Runnable() {
                public void run() {
                    hideControls();
                }
            };

    private final View.OnTouchListener touchListener =
            new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    return false;
                }
            };

    private void toggleControls() {
        if (controlsVisible) hideControls(); else showControls();
    }

    private void hideControls() {
        controlsVisible = false;
        // Posting with zero delay applies the change on the next pass of the main-thread queue
        // rather than inside the current call.
        handler.postDelayed(toggleControlsRunnable, 0L);
    }

    @SuppressLint("InlinedApi")
    private void showControls() {
        // Also cancels any pending hideLoadingRunnable and re-applies the immersive flags, so the
        // system bars stay hidden while the controls appear.
        handler.removeCallbacks(hideLoadingRunnable);
        handler.postDelayed(hideSystemUiRunnable, 0L);

        controlsVisible = true;
        handler.postDelayed(toggleControlsRunnable, 0L);
    }

    /**
     * nextInt(99) yields 0 to 98, and the ad is shown only for rolls 1 to 76, which is 76 of 99
     * values (about 77%). A roll of 0 or 77, or no loaded interstitial, closes without an ad. The
     * activity finishes in every case; the ad appears as its own full-screen activity.
     */
    private void showAdAndClose(){
        Random random = new Random();
        int roll = random.nextInt(99);
        if (interstitialAd == null || roll <= 0 || roll >= 77) {
            finish();
            return;
        }
        interstitialAd.show(this);
        finish();
    }

  public void onCloseClick(){
     showAdAndClose();
  }

    /**
     * Slides the view up from the bottom edge to y = 126 pixels, decelerating; on a
     * 1920-pixel-tall screen it starts at y = 1920.
     */
    public void animateOnScreen(View v) {
      ObjectAnimator objectAnimator =
            ObjectAnimator.ofFloat(
                  v, "y", new float[] {(float) getScreenHeight(), (float) 126}
             );
      objectAnimator.setInterpolator(new DecelerateInterpolator());
       objectAnimator.start();
    }

    /**
     * Starts a load only when no rewarded ad is held, so calls while one is cached do nothing; the
     * callbacks store the ad or clear it.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            rewardedAdLoading = true;

            RewardedAd.load(
                  this,
                  "YOUR_REWARDED_AD_UNIT_ID",
                   adRequest,
                    new RewardedAdLoadCallback() {
                         public void onAdFailedToLoad(LoadAdError loadAdError) {
                            rewardedAd = null;
                            rewardedAdLoading = false;
                         }

                         public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;
                            rewardedAdLoading = false;
                         }
                     }
            );
        }
    }

    /**
     * Each call requests a fresh interstitial and the callback overwrites interstitialAd;
     * showAdAndClose uses whatever is held when the user leaves.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(
                this,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest,
                new InterstitialAdLoadCallback() {
                    public void onAdFailedToLoad(LoadAdError adError) {
                        interstitialAd = null;
                    }

                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    /**
     * Streams fullImageUrl straight into a .jpg under Pictures/Wallpapers/<folderName>/ and then
     * asks the media scanner to index it; failed records an error in the write stage for
     * onPostExecute to report.
     */
    private class DownloadTask extends AsyncTask<String, Void, Bitmap> {
        private boolean failed;

        /**
         * Broadcasts a scan request for the file Uri so gallery apps can list the new image
         * without a full rescan.
         */
        public void scanMediaFile(Context context, String pathOfFileOnSDCard) {

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(pathOfFileOnSDCard);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
            InputStream in = null;
            OutputStream output = null;
            try {
                in = new java.net.URL(url).openStream();
                try {
                    // The folder must exist before FileOutputStream opens the file, or the open
                    // throws. Example: wallpaperId 42 and folderName "anime_2" give <external
                    // storage>/Pictures/Wallpapers/anime_2/42.jpg.
                    createDirectory("Pictures/Wallpapers/"+folderName);

                    output = new FileOutputStream(Environment.getExternalStorageDirectory().toString()+"/Pictures/Wallpapers/"+folderName+"/"+wallpaperId+".jpg");
                    copyStream(in, output);
                    // in is closed and nulled here so the finally block does not close it a second
                    // time.
                    in.close();
                    in = null;
                    output.flush();
                    output.close();
                    scanMediaFile(FullscreenActivity.this.getApplicationContext(),Environment.getExternalStorageDirectory().toString()+"/Pictures/Wallpapers/"+folderName+"/"+wallpaperId+".jpg");


                } catch (Exception e) {
                    // Any failure from directory creation through the scan ends here and makes
                    // onPostExecute show the error toast instead of the success dialog.
                    failed = true;
                }
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The closes are repeated quietly here so that a stream opened before an exception
                // is still released.
                try { if (output != null) output.close(); } catch (IOException ignored) { }
                try { if (in != null) in.close(); } catch (IOException ignored) { }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so the user waits for the write to finish.
            downloadDialog = new ProgressDialog(FullscreenActivity.this);
            downloadDialog.setMessage("Downloading...");
            downloadDialog.setCancelable(false);
            downloadDialog.show();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Re-applies the immersive flags once the progress dialog closes.
            handler.removeCallbacks(hideLoadingRunnable);
            handler.postDelayed(hideSystemUiRunnable, 0L);
            downloadDialog.dismiss();
            // The toast is shown here, on the UI thread, since a toast made in the background fails.
            if (failed) {
                showToast("Download error!");
                return;
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(FullscreenActivity.this);
            alertDialog.setMessage("Wallpaper downloaded successfully!");
            alertDialog.setCancelable(true);
            alertDialog.show();
        }

    }
    /**
     * Copies in 1 KB chunks until read returns -1 and writes only bytesRead each time, so a
     * 2500-byte image goes out as 1024, 1024 and 452 bytes. Neither stream is closed here.
     */
    private void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
    /**
     * Fetches the full image with Picasso and sets it as the system wallpaper; the fetch sits in
     * doInBackground because Picasso's get() blocks.
     */
    private class SetWallpaperTask extends AsyncTask<String, Void, Bitmap> {
        protected Bitmap doInBackground(String... arg0) {
            Bitmap bitmap = null;
            try {
                bitmap = Picasso.with(getApplicationContext())
                        .load(fullImageUrl)
                        .get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap b) {
            super.onPostExecute(b);
            handler.removeCallbacks(hideLoadingRunnable);
            handler.postDelayed(hideSystemUiRunnable, 0L);
            try {
                // A null bitmap from a failed fetch becomes an IOException, so it reaches the same
                // error toast as a failure inside setBitmap.
                if (b == null) throw new IOException("The image could not be fetched");
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getBaseContext());
                wallpaperManager.setBitmap(b);
                waitDialog.dismiss();
                showToast("Set wallpaper successfully!");
            } catch (IOException e) {
                e.printStackTrace();
                showToast("Set wallpaper error!");
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Both wallpaper tasks assign this shared field, and the success path dismisses it.
            waitDialog = new ProgressDialog(FullscreenActivity.this);
            waitDialog.setMessage("Please wait...");
            waitDialog.setCancelable(true);
            waitDialog.show();
        }
    }



    /**
     * Works like SetWallpaperTask, but targets the lock screen.
     */
    private class SetLockScreenTask extends AsyncTask<String, Void, Bitmap> {
        protected Bitmap doInBackground(String... arg0) {
            Bitmap bitmap = null;
            try {
                bitmap = Picasso.with(getApplicationContext())
                        .load(fullImageUrl)
                        .get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap b) {
            super.onPostExecute(b);
            handler.removeCallbacks(hideLoadingRunnable);
            handler.postDelayed(hideSystemUiRunnable, 0L);
            try {
                if (b == null) throw new IOException("The image could not be fetched");
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getBaseContext());
                // The flags overload exists from API 24; a null crop hint uses the whole bitmap
                // and true allows backup. Before API 24 the bitmap is set as the system wallpaper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(b, null, true, WallpaperManager.FLAG_LOCK);
                } else {
                    wallpaperManager.setBitmap(b);
                }
                waitDialog.dismiss();
                showToast("Set lock screen successfully!");
            } catch (IOException e) {
                e.printStackTrace();
                showToast("Set lock screen error!");
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            waitDialog = new ProgressDialog(FullscreenActivity.this);
            waitDialog.setMessage("Please wait...");
            waitDialog.setCancelable(true);
            waitDialog.show();
        }
    }
    /**
     * Returns the default display height in pixels, which animateOnScreen uses as its start
     * position.
     */
    int
    getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * Reports whether READ_EXTERNAL_STORAGE is granted; the download button uses it to decide
     * whether to check for an already saved file.
     */
    public Boolean hasStoragePermission() {
        if (ContextCompat.checkSelfPermission(FullscreenActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {return false;}
    }



    /**
     * Asks the user to watch a rewarded ad before downloading; "Watch ads" leads to
     * showRewardedAd, and the neutral button only closes the dialog.
     */
    public void showDownloadDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_menu_video).setTitle("Download wallpaper free!").setMessage("You need to watch a short video to download this wallpaper.").setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("Watch ads", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                   showRewardedAd();
               }
           });
        AlertDialog alert = builder.create();
        alert.show();
        // The buttons are styled after show() because getButton returns the dialog's button views
        // only once it is created.
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setBackgroundColor(Color.BLUE);
        negativeButton.setTextColor(Color.YELLOW);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.MAGENTA);

    }
   /**
    * Creates the folder under external storage along with any missing parents; returns true when
    * it already exists or mkdirs succeeds.
    */
   public boolean createDirectory(String path) {
       File pathName = new File(Environment.getExternalStorageDirectory().getPath(), path);
       if (pathName.exists()) {
           return true;
       }
       return pathName.mkdirs();
   }
    /**
     * Shows a centred short toast built from the custom toast layout, cancelling any previous
     * toast first so the new message replaces it at once. Exceptions are swallowed, so a failed
     * toast does not throw to the caller.
     */
    public void showToast(String message) {
        try {
            Context context = this.getApplicationContext();
            View layout = getLayoutInflater().inflate(R.layout.toat, null);
            TextView tv = (TextView) layout.findViewById(R.id.toast_tv);

                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                toast = new Toast(context);
                toast.setView(layout);
                tv.setText(message);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();




        } catch (Exception e) {
        }

    }
    private class LoadPreviewTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Decodes the bitmap from the URL in the first argument; an IO failure yields null.
         */
        protected Bitmap doInBackground(String... paramArr) {
            Bitmap bitmap = null;
            try {
                URL url = new URL(paramArr[0]);
                InputStream bis = (InputStream) url.getContent();
                bitmap = BitmapFactory.decodeStream(bis);
                bis.close();
                return bitmap;
            } catch (IOException e) {
                return bitmap;
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("WrongThread")
        protected void onPostExecute(Bitmap bitmap) {
          ByteArrayOutputStream  stream = new ByteArrayOutputStream();
            try {
                // The bitmap is re-encoded as lossless PNG bytes for Glide to centre-crop into
                // wallpaperImage; a null bitmap throws here and is swallowed, so the image stays
                // empty.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
              RequestOptions requestOptions = new RequestOptions()
                        .frame(1000L);

                    Glide.with(FullscreenActivity.this.getApplicationContext())
                          . load(stream.toByteArray())
                          .apply(requestOptions)
                          .centerCrop()

                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(wallpaperImage);
            } catch (Exception ignore) {
            }
          // The spinner is hidden whether or not the preview loaded.
          if (progressBar != null) {
              progressBar.setVisibility(View.GONE);
          }

        }
    }

    @Override
    public void onBackPressed() {
      super.onBackPressed();
      // Back also goes through showAdAndClose, as the back text button does.
      showAdAndClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen);

        // Starts true, to match the showControls call at the end of onCreate.
        controlsVisible = true;
        controlsView = findViewById(R.id.fullscreen_content_controls);
        contentView =  findViewById(R.id.imageView);
        buttonGroup = findViewById(R.id.btn_group1);
        MobileAds.initialize(
              this,
               new OnInitializationCompleteListener() {
                     public void onInitializationComplete(InitializationStatus initializationStatus) {
                     }
                 }
        );
        // adRequest must be built before the three loads below, all of which pass it.
        adRequest = new AdRequest.Builder().build();
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);

        loadInterstitialAd();

            loadRewardedAd();

        Bundle bundle = getIntent().getExtras();

        // The "id" and "countItemListView" extras must be numeric strings, or parseInt throws and
        // the activity fails to start; bgType must be non-null because equals is called on it.
        wallpaperId = Integer.parseInt(bundle.getString("id"));
        bgType = bundle.getString("bgType");
        idText = bundle.getString("id");
        thumbUrl = bundle.getString("imgethumb");
        imageUrl = bundle.getString("imgeview");
        audioType = bundle.getString("typeaudio");
        likeFlag = bundle.getString("like");
        tabView = bundle.getString("tabView");
        countItem = Integer.parseInt(bundle.getString("countItemListView"));
        folderName = bgType;
        // Some category keys map to English folder names and the others keep bgType as it is.
        // Example: bgType "truutuong" with tabView "2" gives folderName "abstract_2".
        if (bgType.equals("hoathinh")) {
            folderName = "anime";
        }
        if (bgType.equals("truutuong")) {
            folderName = "abstract";
        }
        if (bgType.equals("dongvat")) {
            folderName = "animal";
        }
        if (bgType.equals("giangsinh")) {
            folderName = "chrismast";
        }

        folderName  = folderName + "_"+tabView;
        fullImageUrl = baseUrl + imageUrl;

        // Passing fullImageUrl means the preview loads the full-size image.
        setupViews(fullImageUrl);
        showControls();
        // Tapping the image toggles the controls.
        contentView.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        toggleControls();
                    }
                });
    }

    /**
     * The parameter shadows the imageUrl field, so the preview task gets the full URL, and code
     * that needs the relative path qualifies it with FullscreenActivity.this.
     */
    private void setupViews(String imageUrl) {
        FavoriteHelper favoriteHelper = new FavoriteHelper(this);
        likedState = favoriteHelper.isLiked(idText,bgType,tabView);
        wallpaperImage = (ImageView) findViewById(R.id.imageView);
        backText = findViewById(R.id.txtBack);
        setBackgroundText = findViewById(R.id.txtSetBackground);
        downloadText = findViewById(R.id.txtDownload);
        likeText = findViewById(R.id.txtLike);
        setLockScreenText = findViewById(R.id.txtSetLockScreen);
        setScreenText = findViewById(R.id.txtSetScreen);

        progressBar = findViewById(R.id.progressBar);
        // The like icon and label are set from the stored favourite state before any click.
        if (likedState == 0) {
            applyDrawableTint(likeText, R.color.list_text);

        } else{
            applyDrawableTint(likeText, R.color.colorYelow);
            likeText.setText("LIKED");

        }

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
        setBackgroundText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              // From API 24 the user picks home or lock screen from the slid-in button group;
              // earlier versions set the home wallpaper at once, because lock-screen targeting
              // needs API 24.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                 buttonGroup.setVisibility(View.VISIBLE);
                 animateOnScreen(buttonGroup);
              } else {
                 new SetWallpaperTask().execute();
              }
           }
        });
        setScreenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SetWallpaperTask().execute();
            }
        });
        setLockScreenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               new SetLockScreenTask().execute();

            }
        });
        downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the file is already saved, the user is told so; otherwise permissions are
                // requested with code 101 and onRequestPermissionsResult continues the download.
                String[] strArray = new String[]{Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE};

               // Below API 23 the click does nothing.
               if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                   return;
               }
               if (hasStoragePermission()){
                    File file = new File(Environment.getExternalStorageDirectory() + "/Pictures/Wallpapers/"+folderName +"/"+wallpaperId+".jpg");
                    // An existing file with this id in this folder counts as already downloaded.
                    if (file.exists()) {
                        Toast.makeText(getApplicationContext(),  "Wallpaper downloaded", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                ActivityCompat.requestPermissions(FullscreenActivity  .this, strArray, 101);


            }
        });
        likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteHelper favoriteHelper = new FavoriteHelper(
                        FullscreenActivity .this
                );
                // The state is re-read from FavoriteHelper on each click, so the toggle follows
                // the stored record rather than the cached field.
                likedState = favoriteHelper.isLiked(idText, bgType, tabView);
                if (likedState == 0) {
                    // The stored item keeps the relative image path, not fullImageUrl.
                    favoriteHelper.addFavorite(new WallpaperItem(tabView,bgType,idText,thumbUrl,FullscreenActivity.this.imageUrl,audioType,likeFlag));
                      applyDrawableTint(likeText, R.color.colorYelow);
                      likeText.setText("LIKED");
                } else {
                    favoriteHelper.removeFavorite(idText, bgType);
                    applyDrawableTint(likeText, R.color.list_text);
                    likeText.setText("LIKE");

                }
            }
        });
        new LoadPreviewTask().execute(new String[]{imageUrl, "loading..."});
    }
    /**
     * Tints every non-null compound drawable with SRC_IN, which replaces its colour but keeps its
     * shape; this is skipped below API 23 because Context.getColor(int) starts there.
     */
    private void applyDrawableTint(TextView view, int colorResId) {
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable.setColorFilter(new PorterDuffColorFilter(getColor(colorResId), PorterDuff.Mode.SRC_IN));
            }
        }
    }



    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Continues the download started by the download button: once permission is granted it
     * downloads at once if no rewarded ad is held, and otherwise asks the user to watch the ad
     * first.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    if (rewardedAd == null) {
                        new FullscreenActivity.DownloadTask().execute(fullImageUrl);

                    } else {
                        showDownloadDialog();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }
}
