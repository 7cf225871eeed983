/*
 * Shows design images full screen in a swipeable pager, opened at the image the user tapped, with
 * an adaptive banner ad in its own container. onCreate sets the window full screen, inflates the
 * layout, builds the banner, wires the header's title and back arrow, then reads the launching
 * intent. An isFrom of "fire" takes the list from the "sets" bundle under "fire_list" and pages it
 * with ImageFirePagerAdapter. Any other value reads "bundle" and "data_list" and uses
 * ImagePagerAdapter. Permission results are passed on to the page on screen.
 */
package com.pelvonor.MehndiDesigns.acts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pelvonor.MehndiDesigns.R;
import com.pelvonor.MehndiDesigns.adapter.ImageFirePagerAdapter;
import com.pelvonor.MehndiDesigns.adapter.ImagePagerAdapter;

import java.util.ArrayList;

public class ViewImagesActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public Intent intent;
    /**
     * Index of the page to open first; 0 when the intent carries none.
     */
    public int position;
    /**
     * Chooses which extras and adapter are used; only the exact value "fire" selects the fire
     * branch.
     */
    public String isFrom;
    public ArrayList arrayList;
    public Context context;
    public LinearLayout adContainerView;
    public AdView adViewone;
    /**
     * Builds the banner in the layout's ad container, then loads it. Must run after
     * setContentView, since it looks the container up by id.
     */
    public void BannerAds()
    {
        adContainerView = findViewById(R.id.adsmultyViews);

        // Created with the application context rather than the activity; the unit id is set before
        // the first load.
        adViewone = new AdView(getApplicationContext());
        adViewone.setAdUnitId(getString(R.string.AdMob_Banner));
        adContainerView.addView(adViewone);
        BannerLoad();

        adViewone.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }


        });
    }

    /**
     * Size is set before loadAd because an AdView needs both a size and a unit id before it can
     * request an ad. A fresh default AdRequest is built on each call.
     */
    public final void BannerLoad() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = BannerGetSize();
        adViewone.setAdSize(adSize);
        adViewone.loadAd(adRequest);
    }
    /**
     * Converts the display width from pixels to density-independent pixels, the unit the adaptive
     * banner API takes. For example, 1080 pixels at density 3.0 gives 360, and the returned size
     * has that width with a height chosen for the current orientation.
     */
    public final AdSize BannerGetSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner size for that width
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window, and is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_images);
        // Runs after setContentView because BannerAds finds its container in the inflated layout.
        BannerAds();
        context = this;

        //FOR Header
        View header = findViewById(R.id.headerLayout);
        TextView headerTitle = header.findViewById(R.id.txt_header);
        headerTitle.setText(context.getString(R.string.viewImage));
        ImageView iv_back = header.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> onBackPressed());

        viewPager = findViewById(R.id.viewPager);
        intent = getIntent();
        if (intent != null)
        {
            isFrom = intent.getStringExtra("isFrom");
            // Both branches read the start position the same way but take the list from a
            // different bundle and key, so a caller must pair isFrom with the matching extras.
            if (isFrom.equals("fire"))
            {
                position = intent.getIntExtra("position", 0);
                Bundle b = intent.getBundleExtra("sets");
                arrayList = (ArrayList) b.getSerializable("fire_list");

                ImageFirePagerAdapter adapter = new ImageFirePagerAdapter(getSupportFragmentManager(), context, arrayList);
                viewPager.setAdapter(adapter);
                // Jumping to the start page works only once the adapter is set, since the pager
                // has no pages before that.
                viewPager.setCurrentItem(position);
            }
            else {
                position = intent.getIntExtra("position", 0);
                Bundle b = intent.getBundleExtra("bundle");
                arrayList = (ArrayList) b.getSerializable("data_list");

                ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), context, arrayList);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(position);

            }
        }
    }

    /**
     * The pages ask for storage through Helper with this activity, so the answer comes here. It
     * is handed on to the page shown, the one the pager marks menu-visible.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.isMenuVisible()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
