/*
 * Shows the liked designs from DatabaseHelper.getLikedList in a two-column grid under an adaptive
 * AdMob banner, or an empty-state text and Lottie animation when the list is empty. onCreate sets
 * the layout, starts the banner, then builds the header, the list and the adapter. onResume
 * rebuilds the same views only when the static refresh flag is set, and clears that flag. Back and
 * the header's back arrow both open MainActivity and finish this screen.
 */
package com.pelvonor.MehndiDesigns.acts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pelvonor.MehndiDesigns.MainActivity;
import com.pelvonor.MehndiDesigns.R;
import com.pelvonor.MehndiDesigns.adapter.FavouriteAdapter;
import com.pelvonor.MehndiDesigns.common.DatabaseHelper;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {

    public LottieAnimationView animationView;
    public RecyclerView recyclerView;
    public Context context;
    public DatabaseHelper helper;
    public ArrayList arrayList = new ArrayList<>();
    /**
     * Static, so one flag is shared by every instance and can be raised from other classes without
     * a reference to this activity; onResume reads and clears it.
     */
    public static boolean refresh = false;

    // Banner Ad
    public AdView adViewone;
    public LinearLayout adContainerView;
    public TextView textView;

    /**
     * Creates the banner with the application context, adds it to the adsmultyViews container and
     * then requests an ad through BannerLoad, which sizes and loads adViewone, so the view must
     * exist before that call.
     */
    public void BannerAds() {
        adContainerView = findViewById(R.id.adsmultyViews);

        // Initialize an AdView object
        adViewone = new AdView(this.getApplicationContext());
        adViewone.setAdUnitId(getString(R.string.AdMob_Banner));

        adContainerView.addView(adViewone);

        // Request a banner ad.
        BannerLoad();

        // Ad Listener...
        adViewone.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    /**
     * The size is set before loadAd, as an AdView needs its size before it can load.
     */
    public final void BannerLoad() {
        // Request a banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = BannerGetSize();
        // Set Adaptive Banner Size

        adViewone.setAdSize(adSize);
        // Load Ad
        adViewone.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to dp by dividing by the density and truncating; for
     * example 1080 px at density 2.75 gives 392.72, so 392 dp is passed to the anchored adaptive
     * banner for the current orientation.
     */
    public final AdSize BannerGetSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before BannerAds and the findViewById calls below.
        setContentView(R.layout.activity_favorite);

        // Load And Show Ad
        BannerAds();

        context = this;
        helper = new DatabaseHelper(context);


        View headerLayout = findViewById(R.id.headerLayout);
        TextView txt_header = headerLayout.findViewById(R.id.txt_header);
        ImageView iv_back = headerLayout.findViewById(R.id.iv_back);
        txt_header.setText(context.getString(R.string.fav));

        // The header's back arrow goes through onBackPressed, so it also opens MainActivity.
        iv_back.setOnClickListener(v -> {
            onBackPressed();
        });

        // findById...
        recyclerView = findViewById(R.id.recyc_favourite);
        textView = findViewById(R.id.txt_noFav);
        animationView = findViewById(R.id.anim_empty);
        arrayList = helper.getLikedList();
        Log.d("kelu", "onCreate: " + arrayList);

        // An empty list hides the grid and shows the no-favourites text and animation; a non-empty
        // list does the reverse.
        if (arrayList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.VISIBLE);
        }
        // The layout manager and adapter are set in both cases, so the grid is ready if onResume
        // later shows it.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new FavouriteAdapter(context, arrayList));
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate; unless the flag was raised, it does not query
        // the database a second time.
        if (refresh) {
            refresh = false;
            arrayList = helper.getLikedList();
            // The grid, the text and the animation follow the reloaded list, as in onCreate.
            if (arrayList.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                animationView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.VISIBLE);
            }
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
            // A new adapter replaces the old one instead of updating it, so the grid shows the
            // reloaded list from its start.
            recyclerView.setAdapter(new FavouriteAdapter(context, arrayList));
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity instead of the default behaviour, and this activity finishes.
        Intent intent = new Intent(FavoriteActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
