/*
 * Robolectric tests of the app's entry screens and ad banner. They check that the launcher Intent
 * resolves to StartActivity alone, and that its Start and privacy controls open the home and
 * privacy screens. They check that the home card sends the category key and title extras, and that
 * the privacy page loads its bundled asset page with JavaScript on, with back returning to start.
 * They also check that the grid's banner container holds one AdView sized to the screen width in
 * dp and given a request.
 */
package com.pelvonor.MehndiDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.pelvonor.MehndiDesigns.acts.FootDesignsActivity;
import com.pelvonor.MehndiDesigns.common.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeAndCategoryAndPrivacy() {
        // Limited to this package, so only this app's launcher activities count.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.pelvonor.MehndiDesigns");
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        assertEquals(StartActivity.class.getName(), launchers.get(0).activityInfo.name);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.rel_start).performClick();
        MainActivity home = Screens.follow(start, MainActivity.class).get();
        home.findViewById(R.id.card_foot).performClick();
        // Peeking leaves the Intent queued, so Screens.follow can still take it below.
        Intent category = shadowOf(home).peekNextStartedActivity();
        assertEquals(Helper.foot_design, category.getStringExtra("cat_name"));
        assertEquals(home.getString(R.string.foot_designs), category.getStringExtra("apptitle"));
        Screens.follow(home, FootDesignsActivity.class);

        // Start was never finished, so its privacy control still works after going home.
        start.findViewById(R.id.txt_privacy).performClick();
        Screens.follow(start, PrivacyActivity.class);
    }

    @Test
    public void privacyShowsShippedPageAndBackReturnsToStart() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView webView = privacy.findViewById(R.id.webview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        String url = privacy.getString(R.string.privacy);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The privacy page ships in the app's assets rather than being fetched.
        assertTrue(url.startsWith("file:///android_asset/"));

        privacy.onBackPressed();
        Screens.follow(privacy, StartActivity.class);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void bannerHoldsOneAdViewSizedToTheScreen() {
        FootDesignsActivity grid = Robolectric.buildActivity(FootDesignsActivity.class,
                new Intent().putExtra("cat_name", Helper.foot_design)).setup().get();
        LinearLayout ads = grid.findViewById(R.id.adsmultyViews);
        assertEquals(1, ads.getChildCount());
        AdView ad = (AdView) ads.getChildAt(0);
        assertEquals(grid.getString(R.string.AdMob_Banner), ad.getAdUnitId());
        DisplayMetrics metrics = grid.getResources().getDisplayMetrics();
        // Width is pixels divided by density, truncated; for example 1080 px at density 3.0 gives
        // 360 dp.
        assertEquals((int) (metrics.widthPixels / metrics.density), ad.getAdSize().getWidth());
        // isLoading turns true once loadAd has been given a request.
        assertTrue(ad.isLoading());
    }
}
