/*
 * Lists the image files in an asset folder named by the cat_name intent extra and shows them in a
 * two-column grid through ImagesAdapter. Each image is marked as liked or not using
 * DatabaseHelper.getList for that category. The apptitle extra becomes the header text, an
 * adaptive AdMob banner sits in adsmultyViews, and the favourites button opens FavoriteActivity.
 * getLists does the whole load-and-bind step and runs from onCreate, and again from onResume when
 * the static refresh flag is set.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pelvonor.MehndiDesigns.R;
import com.pelvonor.MehndiDesigns.adapter.ImagesAdapter;
import com.pelvonor.MehndiDesigns.common.DatabaseHelper;
import com.pelvonor.MehndiDesigns.model.ImagesModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FootDesignsActivity extends AppCompatActivity {

    public Context context;
    public RecyclerView recyclerView;
    /**
     * Only myLists is initialised here; arrayList and modelList stay null until getLists builds
     * them.
     */
    public ArrayList arrayList, modelList, myLists = new ArrayList<>();
    /**
     * Static and shared by all instances; onResume clears it and reloads the grid.
     */
    public static boolean refresh = false;
    public DatabaseHelper helper;
    public String cat_name;
    public String cat_titel;

    public Intent intent;
    public LinearLayout li_fav;

    // Banner Ad
    public AdView adViewone;
    public LinearLayout adContainerView;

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
     * Converts the screen width to dp with truncation; for example 1440 px at density 3.5 gives
     * 411.43, so 411 dp.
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

        // Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_foot_designs);

        // Load And Show Ad
        BannerAds();

        context = this;
        helper = new DatabaseHelper(context);

        View headerLayout = findViewById(R.id.headerLayout);
        TextView txt_header = headerLayout.findViewById(R.id.txt_header);
        ImageView iv_back = headerLayout.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> {
            onBackPressed();
        });

        intent = getIntent();
        // getStringExtra returns null for an absent extra, so cat_name or the header title can be
        // null.
        if(intent != null){
            cat_name = intent.getStringExtra("cat_name");
            cat_titel= intent.getStringExtra("apptitle");
        }

        // findById...
        recyclerView = findViewById(R.id.foot_grid);
        li_fav = findViewById(R.id.li_fav);

        // This runs after recyclerView is found, since getLists sets its layout manager and
        // adapter.
        getLists(cat_name);

        // Text Show...
        txt_header.setText(cat_titel);

        // Click Listener...
        li_fav.setOnClickListener(v -> {
            // The local intent shadows the field; this screen is not finished, so it stays beneath
            // FavoriteActivity.
            Intent intent = new Intent(FootDesignsActivity.this, FavoriteActivity.class);
            startActivity(intent);
        });
    }

    /**
     * The asset folder comes from fname, while the liked lookup and each model's category use the
     * cat_name field; both callers pass cat_name, so the two agree.
     */
    public final void getLists(String fname) {
        modelList = new ArrayList<>();
        arrayList = new ArrayList();
        arrayList.clear();
        try {

            //--> for assets...
            String[] list = context.getAssets().list(fname);
            if (list != null) {
                arrayList.addAll(Arrays.asList(list));
            }
            Log.e("::::list", "-" + arrayList);

        } catch (IOException e) {
            e.printStackTrace();

        }

        myLists = helper.getList(cat_name);

        // Each asset name becomes a model flagged "true" if it appears in the liked list, else
        // "false"; for example assets a.png and b.png with b.png liked give (a.png, false) and
        // (b.png, true).
        for (int i = 0; i < arrayList.size(); i++) {
            if (myLists.contains(arrayList.get(i))) {
                modelList.add(new ImagesModel((String) arrayList.get(i), "true", cat_name));
            } else {
                modelList.add(new ImagesModel((String) arrayList.get(i), "false", cat_name));
            }
        }


        // Recyclerview...
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        ImagesAdapter adapter = new ImagesAdapter(context, modelList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onCreate this skips a second load unless the flag was raised elsewhere.
        if (refresh) {
            refresh = false;
            getLists(cat_name);
        }
    }
}
