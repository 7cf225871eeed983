package com.pelvonor.MehndiDesigns;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.MehndiDesigns.acts.FavoriteActivity;
import com.pelvonor.MehndiDesigns.acts.FootDesignsActivity;
import com.pelvonor.MehndiDesigns.acts.ViewImagesActivity;
import com.pelvonor.MehndiDesigns.adapter.ImagesAdapter;
import com.pelvonor.MehndiDesigns.common.DatabaseHelper;
import com.pelvonor.MehndiDesigns.common.Helper;
import com.pelvonor.MehndiDesigns.fragments.ViewImageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    private static ActivityController<FootDesignsActivity> openGrid() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.card_foot).performClick();
        return Screens.follow(home, FootDesignsActivity.class);
    }

    private static int indexOf(FootDesignsActivity grid, String image) {
        return grid.arrayList.indexOf(image);
    }

    private static boolean liked(RecyclerView grid, int position) {
        ImagesAdapter.ViewHolder cell = Screens.holder(grid, position);
        assertEquals(cell.like.getVisibility() == View.VISIBLE, cell.unlike.getVisibility() == View.GONE);
        return cell.like.getVisibility() == View.VISIBLE;
    }

    @Test
    public void gridShowsCategoryFilesWithTheirLikes() {
        db.addFavorite("2.png", "true", Helper.foot_design);
        FootDesignsActivity grid = openGrid().get();

        TextView title = grid.findViewById(R.id.headerLayout).findViewById(R.id.txt_header);
        assertEquals(grid.getString(R.string.foot_designs), title.getText().toString());
        RecyclerView list = grid.findViewById(R.id.foot_grid);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(List.of("1.png", "2.png", "3.png"), grid.arrayList.stream().sorted().toList());
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(liked(list, indexOf(grid, "2.png")));
        assertFalse(liked(list, indexOf(grid, "1.png")));

        grid.findViewById(R.id.li_fav).performClick();
        Screens.follow(grid, FavoriteActivity.class);
        grid.findViewById(R.id.iv_back).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void heartTogglesTheRowAndTheGridReadsItBack() {
        FootDesignsActivity grid = openGrid().get();
        RecyclerView list = grid.findViewById(R.id.foot_grid);
        int first = indexOf(grid, "1.png");
        ImagesAdapter.ViewHolder cell = Screens.holder(list, first);

        cell.fav.performClick();
        assertEquals(List.of("1.png"), db.getList(Helper.foot_design));
        assertTrue(liked(list, first));
        cell.fav.performClick();
        assertEquals(List.of(), db.getList(Helper.foot_design));
        assertFalse(liked(list, first));

        cell.fav.performClick();
        FootDesignsActivity again = openGrid().get();
        assertTrue(liked(again.findViewById(R.id.foot_grid), indexOf(again, "1.png")));
    }

    @Test
    public void viewerOpensAtTappedPictureSwipesAndItsLikeReachesTheGrid() {
        ActivityController<FootDesignsActivity> gridScreen = openGrid();
        FootDesignsActivity grid = gridScreen.get();
        RecyclerView list = grid.findViewById(R.id.foot_grid);
        int second = indexOf(grid, "2.png");
        ImagesAdapter.ViewHolder cell = Screens.holder(list, second);
        cell.imageView.performClick();
        gridScreen.pause().stop();

        ActivityController<ViewImagesActivity> viewerScreen = Screens.follow(grid, ViewImagesActivity.class);
        ViewImagesActivity viewer = viewerScreen.get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(second, pager.getCurrentItem());
        assertEquals("2.png", shown(viewer).image);
        assertEquals(0xFF27AE60, ((BitmapDrawable) shown(viewer).imageView.getDrawable()).getBitmap().getPixel(0, 0));

        pager.setCurrentItem(second + 1);
        shadowOf(Looper.getMainLooper()).idle();
        ViewImageFragment next = shown(viewer);
        assertEquals(grid.arrayList.get(second + 1), next.image);
        next.fav.performClick();
        assertEquals(List.of(next.image), db.getList(Helper.foot_design));
        assertEquals(View.VISIBLE, next.like.getVisibility());

        viewer.onBackPressed();
        viewerScreen.pause().stop().destroy();
        gridScreen.restart().start().resume();
        assertTrue(liked(list, second + 1));
        assertFalse(liked(list, second));
    }

    private static ViewImagesActivity openViewer() {
        FootDesignsActivity grid = openGrid().get();
        ImagesAdapter.ViewHolder cell = Screens.holder(grid.findViewById(R.id.foot_grid), 0);
        cell.imageView.performClick();
        return Screens.follow(grid, ViewImagesActivity.class).get();
    }

    private static File[] saved(ViewImagesActivity viewer) {
        File folder = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                viewer.getString(R.string.foldername));
        File[] files = folder.listFiles();
        return files == null ? new File[0] : files;
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    @Test
    public void saveWritesJpegOnlyWithStoragePermissions() throws Exception {
        ViewImagesActivity viewer = openViewer();
        shown(viewer).save.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(viewer).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals(0, saved(viewer).length);
        viewer.onRequestPermissionsResult(200, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Require for storage access", ShadowToast.getTextOfLatestToast());

        grantStorage();
        shown(viewer).save.performClick();
        File[] files = saved(viewer);
        assertEquals(1, files.length);
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
    }

    @Test
    public void shareSendsSavedCopyThroughFileProvider() {
        grantStorage();
        ViewImagesActivity viewer = openViewer();
        shown(viewer).share.performClick();

        File[] files = saved(viewer);
        assertEquals(1, files.length);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.pelvonor.MehndiDesigns.provider", stream.getAuthority());
        assertEquals(files[0].getName(), stream.getLastPathSegment());
        assertEquals("Download From : https://play.google.com/store/apps/details?id=com.pelvonor.MehndiDesigns",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The page the pager shows: the one resumed. */
    static ViewImageFragment shown(ViewImagesActivity viewer) {
        shadowOf(Looper.getMainLooper()).idle();
        return viewer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ViewImageFragment && f.isResumed())
                .map(f -> (ViewImageFragment) f).findFirst().orElseThrow();
    }
}
