/*
 * Shows a horizontal picker of the wallpapers from WallpaperData above a large preview and sets
 * the previewed image as the device wallpaper. onCreate fills the picker and seeds the preview
 * with the first entry. The picker's item-changed callback then keeps currentWallpaper, a drawable
 * resource id, in step with the centered item, while the scroll callbacks hide and show that
 * item's caption. The home and set-wallpaper buttons show an interstitial ad first if one has
 * loaded, then finish or set the wallpaper once it closes, requesting the next ad at that point.
 */
package com.Ralvitix.Nanak.wallpaper.app.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.Ralvitix.Nanak.wallpaper.app.DiscreteScrollViewOptions;
import com.Ralvitix.Nanak.wallpaper.app.R;
import com.Ralvitix.Nanak.wallpaper.app.library.DiscreteScrollView;
import com.Ralvitix.Nanak.wallpaper.app.library.transform.ScaleTransformer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.List;

public class WallpaperActivity extends AppCompatActivity
    implements DiscreteScrollView.ScrollStateChangeListener<WallpaperAdapter.ViewHolder>,
    DiscreteScrollView.OnItemChangedListener<WallpaperAdapter.ViewHolder>, View.OnClickListener {

    private ImageView wallpaperView;
    private ImageView btnSetAsWallpaper;
    private DiscreteScrollView wallpaperViewPicker;
    private List<Wallpaper> wallpapers;
    /**
     * Holds a drawable resource id, not a list position; setAsWallpaper decodes whatever id this
     * holds when it runs.
     */
    private int currentWallpaper;
    /**
     * One instance is reused for every show; a new ad is requested in onCreate and after each
     * close.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        // Loading starts here so an ad may be ready by the time a button is tapped; until it
        // arrives, isLoaded returns false.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        wallpaperView = findViewById(R.id.wallpaper_view);
        btnSetAsWallpaper=findViewById(R.id.btnSetAsWallpaper);
        wallpapers = WallpaperData.get().getWallpapers();
        wallpaperViewPicker = findViewById(R.id.wallpaper_picker);
        wallpaperViewPicker.setSlideOnFling(true);
        wallpaperViewPicker.setAdapter(new WallpaperAdapter(wallpapers));
        wallpaperViewPicker.addOnItemChangedListener(this);
        wallpaperViewPicker.addScrollStateChangeListener(this);
        wallpaperViewPicker.scrollToPosition(0);
        wallpaperViewPicker.setItemTransitionTimeMillis(DiscreteScrollViewOptions.getTransitionTime());
        wallpaperViewPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
        // Seeds the preview from entry 0 so an image shows before any item-changed callback; this
        // needs a non-empty list, and WallpaperData supplies 25.
        currentWallpaper=wallpapers.get(0).getWallpaperIcon();
        wallpaperView.setImageResource(currentWallpaper);
        Log.i("current",""+currentWallpaper);

        findViewById(R.id.home).setOnClickListener(this);
        findViewById(R.id.btn_transition_time).setOnClickListener(this);
        findViewById(R.id.btn_smooth_scroll).setOnClickListener(this);
        btnSetAsWallpaper.setOnClickListener(this);
    }

    @Override
    public void onCurrentItemChanged(@Nullable WallpaperAdapter.ViewHolder holder, int position) {
        // A null holder skips the update, so the preview and currentWallpaper keep the previous
        // item's image.
        if (holder != null) {
            // position indexes the same list handed to the adapter, so position 4 gives the id of
            // wall_5.
            currentWallpaper=wallpapers.get(position).getWallpaperIcon();
            wallpaperView.setImageResource(currentWallpaper);
            Log.i("current",""+currentWallpaper);
            holder.showText();
        }
    }

    @Override
    public void onScrollStart(@NonNull WallpaperAdapter.ViewHolder currentItemHolder, int adapterPosition) {
        // The caption stays hidden while moving; onCurrentItemChanged or onScrollEnd shows it
        // again.
        currentItemHolder.hideText();
    }

    @Override
    public void onScroll(float currentPosition, int currentIndex, int newIndex, @Nullable WallpaperAdapter.ViewHolder currentHolder, @Nullable WallpaperAdapter.ViewHolder newHolder) {
    }

    @Override
    public void onScrollEnd(@NonNull WallpaperAdapter.ViewHolder currentItemHolder, int adapterPosition) {
        // A scroll may settle back on the item it started from, with no current item change.
        currentItemHolder.showText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                // With no loaded ad the activity finishes at once; otherwise the listener set
                // below finishes it when the ad is closed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else {
                    finish();
                }

                // Registered on every tap, replacing any earlier listener, so the action run on
                // close matches the last button tapped.
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        // Requesting a new ad on close lets a later tap show one again.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        finish();
                    }
                });
                break;
            case R.id.btn_smooth_scroll:
                DiscreteScrollViewOptions.smoothScrollToUserSelectedPosition(wallpaperViewPicker, v);
                break;
            case R.id.btn_transition_time:
                DiscreteScrollViewOptions.configureTransitionTime(wallpaperViewPicker);
                break;
            case R.id.btnSetAsWallpaper:
                // Same pattern as home: set the wallpaper now if no ad is ready, or after the ad
                // closes.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else {
                    setAsWallpaper();
                }

                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        setAsWallpaper();
                    }
                });
                break;
        }
    }

    public void setAsWallpaper(){
        // Decodes the drawable at full resource size before it is scaled to the screen.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), currentWallpaper);
        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(this);
        try {
            // An IOException from WallpaperManager is only printed, so the toast appears only when
            // setting succeeds.
            myWallpaperManager.setBitmap(getScaledBitmap(bitmap));
            Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stretches the bitmap to exactly the display's width and height without keeping its aspect
     * ratio, e.g. a 1200x1600 image on a 1080x1920 display becomes 1080x1920; filter false skips
     * bilinear smoothing.
     */
    public Bitmap getScaledBitmap(Bitmap bm) {

        Display display = getWindowManager().getDefaultDisplay();

        return Bitmap.createScaledBitmap(bm, display.getWidth(), display.getHeight(), false);

    }

}
