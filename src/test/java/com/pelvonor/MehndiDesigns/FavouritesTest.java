/*
 * Robolectric tests of the foot category's favourites screen, opened from the grid's favourites
 * button. The first test checks four things: the list holds every liked row across categories, a
 * tap opens the full-screen viewer with that picture's asset URL, a double tap on the heart
 * unlikes just one row, and back goes home. The second test checks that a like made in the pager
 * viewer while the list is stopped appears when the list resumes, turning the empty state into a
 * one-item grid.
 */
package com.pelvonor.MehndiDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.MehndiDesigns.acts.FavoritViewActivity;
import com.pelvonor.MehndiDesigns.acts.FavoriteActivity;
import com.pelvonor.MehndiDesigns.acts.FootDesignsActivity;
import com.pelvonor.MehndiDesigns.acts.ViewImagesActivity;
import com.pelvonor.MehndiDesigns.adapter.FavouriteAdapter;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Built straight from an Intent carrying only cat_name, skipping the home screen.
     */
    private static FootDesignsActivity openGrid() {
        return Robolectric.buildActivity(FootDesignsActivity.class, new Intent()
                .putExtra("cat_name", Helper.foot_design)).setup().get();
    }

    private static ActivityController<FavoriteActivity> openFavourites(FootDesignsActivity grid) {
        grid.findViewById(R.id.li_fav).performClick();
        return Screens.follow(grid, FavoriteActivity.class);
    }

    @Test
    public void favouritesListOpenAndUnlikePicturesAndGoHome() throws Exception {
        db.addFavorite("1.png", "true", Helper.foot_design);
        db.addFavorite("3.png", "true", Helper.foot_design);
        // The same file liked in a second category is a separate row, so the list shows three
        // items.
        db.addFavorite("1.png", "true", "HandDesigns");
        FavoriteActivity favourites = openFavourites(openGrid()).get();
        Screens.assertEmptyState(favourites, false);
        RecyclerView list = favourites.findViewById(R.id.recyc_favourite);
        assertEquals(3, list.getAdapter().getItemCount());

        FavouriteAdapter.ViewHolder first = Screens.holder(list, 0);
        first.imageView.performClick();
        FavoritViewActivity full = Screens.follow(favourites, FavoritViewActivity.class).get();
        assertEquals("file:///android_asset/FootDesigns/1.png", full.getIntent().getStringExtra("imagedata"));
        // The loaded bitmap's first pixel must match the value expected of 1.png.
        assertEquals(0xFFE67E22, Screens.loaded(full.findViewById(R.id.iv_view_image)).getPixel(0, 0));

        first.fav.performClick();
        first.fav.performClick(); // again, while the row is being removed
        // Only one row goes: the second tap on a row already being removed must not delete
        // another. Only the foot row for 1.png leaves the database, and the HandDesigns row for
        // the same file stays.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, db.getLikedList().size());
        assertEquals(List.of("3.png"), db.getList(Helper.foot_design));
        assertEquals(List.of("1.png"), db.getList("HandDesigns"));

        // Back from favourites starts MainActivity and finishes this screen.
        favourites.onBackPressed();
        Screens.follow(favourites, MainActivity.class);
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void likeInTheViewerReloadsTheEmptyListOnReturn() {
        FootDesignsActivity grid = openGrid();
        ActivityController<FavoriteActivity> screen = openFavourites(grid);
        Screens.assertEmptyState(screen.get(), true);
        // Stopped as if the viewer covers it, so on resume the list must reload from the database.
        screen.pause().stop();

        ImagesAdapter.ViewHolder cell = Screens.holder(grid.findViewById(R.id.foot_grid), 0);
        cell.imageView.performClick();
        ViewImagesActivity viewer = Screens.follow(grid, ViewImagesActivity.class).get();
        Screens.shown(viewer, ViewImageFragment.class).fav.performClick();

        screen.restart().start().resume();
        Screens.assertEmptyState(screen.get(), false);
        assertEquals(1, ((RecyclerView) screen.get().findViewById(R.id.recyc_favourite)).getAdapter().getItemCount());
    }
}
