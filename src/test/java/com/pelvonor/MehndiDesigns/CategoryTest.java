/*
 * Robolectric tests of the foot-designs category, reached the way a user reaches it, through the
 * home card. They cover the grid's files and like marks, toggling a like from a grid cell, and
 * opening the pager viewer at the tapped picture and liking there. They also cover saving and
 * sharing a picture under storage permissions. Each step clicks a real control and then starts the
 * Intent that screen sent, through Screens.follow. Likes are checked both on screen and in
 * DatabaseHelper, whose rows pair a file with a category, so a like for the same file in another
 * category must stay untouched.
 */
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * Uses the same application context as the screens, so rows added here are the rows they read;
     * calling addFavorite before a screen opens seeds what it shows.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Goes through the home card rather than building the grid directly, so the extras the card
     * puts on the Intent are covered too.
     */
    private static ActivityController<FootDesignsActivity> openGrid() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.card_foot).performClick();
        return Screens.follow(home, FootDesignsActivity.class);
    }

    /**
     * Cells are found by file name because the checks rely on the grid's contents, not its order.
     */
    private static int indexOf(FootDesignsActivity grid, String image) {
        return grid.arrayList.indexOf(image);
    }

    /**
     * Reads a cell's like state from its two icons and first asserts that they agree, so a
     * half-updated cell fails instead of passing as either state.
     */
    private static boolean liked(RecyclerView grid, int position) {
        ImagesAdapter.ViewHolder cell = Screens.holder(grid, position);
        assertEquals(cell.like.getVisibility() == View.VISIBLE, cell.unlike.getVisibility() == View.GONE);
        return cell.like.getVisibility() == View.VISIBLE;
    }

    @Test
    public void gridShowsCategoryFilesWithTheirLikes() {
        // Seeded before the grid opens, so the like mark must come from the database read when the
        // grid starts.
        db.addFavorite("2.png", "true", Helper.foot_design);
        FootDesignsActivity grid = openGrid().get();

        TextView title = grid.findViewById(R.id.headerLayout).findViewById(R.id.txt_header);
        assertEquals(grid.getString(R.string.foot_designs), title.getText().toString());
        RecyclerView list = grid.findViewById(R.id.foot_grid);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Sorted so the check holds whatever order the grid lists the three files in.
        assertEquals(List.of("1.png", "2.png", "3.png"), grid.arrayList.stream().sorted().toList());
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(liked(list, indexOf(grid, "2.png")));
        assertFalse(liked(list, indexOf(grid, "1.png")));

        // The favourites button must start FavoriteActivity, while the back arrow finishes the
        // grid instead of starting anything.
        grid.findViewById(R.id.li_fav).performClick();
        Screens.follow(grid, FavoriteActivity.class);
        grid.findViewById(R.id.iv_back).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void heartTogglesTheRowAndTheGridReadsItBack() {
        // The same file liked under another category; the toggles below must leave that row in
        // place.
        db.addFavorite("1.png", "true", "HandDesigns");
        FootDesignsActivity grid = openGrid().get();
        RecyclerView list = grid.findViewById(R.id.foot_grid);
        int first = indexOf(grid, "1.png");
        ImagesAdapter.ViewHolder cell = Screens.holder(list, first);

        // The first tap stores a foot row and fills the heart; the second tap removes only that
        // row.
        cell.fav.performClick();
        assertEquals(List.of("1.png"), db.getList(Helper.foot_design));
        assertTrue(liked(list, first));
        cell.fav.performClick();
        assertEquals(List.of(), db.getList(Helper.foot_design));
        assertEquals(List.of("1.png"), db.getList("HandDesigns"));
        assertFalse(liked(list, first));

        // Left liked so that a grid built from scratch has to show the like from the database.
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
        // The grid is stopped as if the viewer covers it, so the resume at the end exercises its
        // refresh on return.
        gridScreen.pause().stop();

        ActivityController<ViewImagesActivity> viewerScreen = Screens.follow(grid, ViewImagesActivity.class);
        ViewImagesActivity viewer = viewerScreen.get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // The pager opens at the index of the tapped cell.
        assertEquals(second, pager.getCurrentItem());
        ViewImageFragment page = Screens.shown(viewer, ViewImageFragment.class);
        assertEquals("2.png", page.image);
        // The shown bitmap's top-left pixel must match the value expected of 2.png, proving the
        // page drew that file and not a placeholder.
        assertEquals(0xFF27AE60, ((BitmapDrawable) page.imageView.getDrawable()).getBitmap().getPixel(0, 0));

        pager.setCurrentItem(second + 1);
        // Idling the main looper lets the pager resume the new page before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewImageFragment next = Screens.shown(viewer, ViewImageFragment.class);
        assertEquals(grid.arrayList.get(second + 1), next.image);
        // With a HandDesigns row for this file, two taps like and then unlike it for the foot
        // category only; the third tap leaves it liked here.
        db.addFavorite(next.image, "true", "HandDesigns");
        next.fav.performClick();
        next.fav.performClick();
        assertEquals(List.of(next.image), db.getList("HandDesigns"));
        next.fav.performClick();
        assertEquals(List.of(next.image), db.getList(Helper.foot_design));
        assertEquals(View.VISIBLE, next.like.getVisibility());

        viewer.onBackPressed();
        viewerScreen.pause().stop().destroy();
        // After restarting, the grid must show the viewer's change: the next cell is now liked,
        // while the tapped cell stays unliked.
        gridScreen.restart().start().resume();
        assertTrue(liked(list, second + 1));
        assertFalse(liked(list, second));
    }

    /**
     * Opens the viewer on the grid's first cell.
     */
    private static ViewImagesActivity openViewer() {
        FootDesignsActivity grid = openGrid().get();
        ImagesAdapter.ViewHolder cell = Screens.holder(grid.findViewById(R.id.foot_grid), 0);
        cell.imageView.performClick();
        return Screens.follow(grid, ViewImagesActivity.class).get();
    }

    @Test
    public void saveWritesJpegOnlyWithStoragePermissions() throws Exception {
        ViewImagesActivity viewer = openViewer();
        String folder = viewer.getString(R.string.foldername);
        Screens.shown(viewer, ViewImageFragment.class).save.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(viewer).getLastRequestedPermission();
        // Save asks for both storage permissions with request code 200 and writes nothing before
        // an answer.
        assertEquals(200, asked.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals(0, Screens.saved(viewer, folder).length);
        // One denied permission counts as refusal and brings the toast.
        viewer.onRequestPermissionsResult(200, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Require for storage access", ShadowToast.getTextOfLatestToast());

        // Once both are granted, a save writes one file at once, and that file must begin with the
        // JPEG start-of-image bytes.
        Screens.grantStorage();
        Screens.shown(viewer, ViewImageFragment.class).save.performClick();
        File[] files = Screens.saved(viewer, folder);
        assertEquals(1, files.length);
        Screens.assertJpeg(files[0]);
    }

    @Test
    public void shareSendsSavedCopyThroughFileProvider() throws Exception {
        Screens.grantStorage();
        // Cleared so FileProvider reads this test's folders afresh.
        Screens.forgetFileProviderRoots();
        ViewImagesActivity viewer = openViewer();
        // Sharing first saves a copy into the folder and then sends that same file.
        Screens.shown(viewer, ViewImageFragment.class).share.performClick();

        File[] files = Screens.saved(viewer, viewer.getString(R.string.foldername));
        assertEquals(1, files.length);
        Screens.assertShared(viewer, files[0]);
    }
}
