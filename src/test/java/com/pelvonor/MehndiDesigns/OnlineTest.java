/*
 * Robolectric tests of the online picture path. An HttpServer on a loopback port serves two
 * solid-colour PNGs, and the viewer is opened with a serialized ImagesModel list and "isFrom" set
 * to "fire". The tests check paging, liking into the list read by getLikedFireList, saving a JPEG
 * named by date and time, and sharing it. They also check the online favourites screen: its empty
 * state, its reload after the viewer, and unliking from it. Each picture is told apart by its
 * known colour at pixel (0, 0) once Glide finishes loading it.
 */
package com.pelvonor.MehndiDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.MehndiDesigns.acts.FavoriteFireActivity;
import com.pelvonor.MehndiDesigns.acts.ViewImagesActivity;
import com.pelvonor.MehndiDesigns.adapter.FavouriteFireAdapter;
import com.pelvonor.MehndiDesigns.common.DatabaseHelper;
import com.pelvonor.MehndiDesigns.fragments.ViewFireImageFragment;
import com.pelvonor.MehndiDesigns.model.ImagesModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The online pictures come from a server on this machine, as the online gallery's would. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    private static final int RED = 0xFFC0392B;
    private static final int PURPLE = 0xFF8E44AD;

    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    private HttpServer server;
    private String red;
    private String purple;

    @Before
    public void servePictures() throws Exception {
        // Port 0 lets the system choose a free port; serve reads the chosen port back to build
        // each URL, so contexts are added after create and before start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        red = serve("/red.png", RED);
        purple = serve("/purple.png", PURPLE);
        server.start();
    }

    private String serve(String path, int colour) {
        // A 16x16 bitmap filled with one colour and encoded once as PNG; every request gets the
        // same bytes.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            // The declared length is the encoded size, so the client reads exactly that body.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @After
    public void stopServer() {
        // Stops with no delay so each test frees its port.
        server.stop(0);
    }

    /** Opens the online viewer the way the online gallery's intent does. */
    private ViewImagesActivity openViewer(int position) {
        ArrayList<ImagesModel> pictures = new ArrayList<>(List.of(
                new ImagesModel(red, "false", "Online"), new ImagesModel(purple, "false", "Online")));
        Bundle sets = new Bundle();
        // The list travels as a Serializable inside a Bundle under "sets"; both pictures start
        // unliked.
        sets.putSerializable("fire_list", pictures);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImagesActivity.class)
                .putExtra("isFrom", "fire").putExtra("position", position).putExtra("sets", sets);
        return Robolectric.buildActivity(ViewImagesActivity.class, intent).setup().get();
    }

    @Test
    public void onlineViewerPagesLikesSavesAndShares() throws Exception {
        Screens.grantStorage();
        // Position 1 opens on the purple picture.
        ViewImagesActivity viewer = openViewer(1);
        ViewFireImageFragment page = Screens.shown(viewer, ViewFireImageFragment.class);
        assertEquals(purple, page.image);
        assertEquals(PURPLE, Screens.loaded(page.imageView).getPixel(0, 0));

        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(0);
        page = Screens.shown(viewer, ViewFireImageFragment.class);
        assertEquals(red, page.image);
        assertEquals(RED, Screens.loaded(page.imageView).getPixel(0, 0));

        // The first tap stores the red URL and fills the heart; the second tap removes the like
        // and shows the outline again.
        page.fav.performClick();
        assertEquals(red, ((ImagesModel) db.getLikedFireList().get(0)).getImage());
        assertEquals(View.VISIBLE, page.like.getVisibility());
        page.fav.performClick();
        assertEquals(0, db.getLikedFireList().size());
        assertEquals(View.VISIBLE, page.unlike.getVisibility());

        page.save.performClick();
        assertEquals("Image Saved...", ShadowToast.getTextOfLatestToast());
        // The online viewer saves under the app-name folder, while the category viewer saves under
        // foldername.
        File[] files = Screens.saved(viewer, viewer.getString(R.string.app_name));
        assertEquals(1, files.length);
        // The name is eight date digits, an underscore, six time digits, then .jpg.
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        Screens.assertJpeg(files[0]);

        Screens.forgetFileProviderRoots();
        page.share.performClick();
        // The shared file must be the copy the page saved for sharing, held in newfile.
        Screens.assertShared(viewer, page.newfile);
    }

    @Test
    public void onlineFavouritesListUnlikeAndReloadAfterTheViewer() throws Exception {
        ActivityController<FavoriteFireActivity> screen =
                Robolectric.buildActivity(FavoriteFireActivity.class).setup();
        // With no online likes yet, the screen starts in its empty state.
        Screens.assertEmptyState(screen.get(), true);
        screen.pause().stop();

        // A like made in the viewer while the list is stopped must appear on resume.
        Screens.shown(openViewer(1), ViewFireImageFragment.class).fav.performClick();
        screen.restart().start().resume();
        Screens.assertEmptyState(screen.get(), false);
        RecyclerView list = screen.get().findViewById(R.id.recyc_favourite);
        FavouriteFireAdapter.ViewHolder cell = Screens.holder(list, 0);
        assertEquals(PURPLE, Screens.loaded(cell.imageView).getPixel(0, 0));

        cell.fav.performClick();
        cell.fav.performClick(); // again, while the row is being removed
        assertEquals(0, db.getLikedFireList().size());
        // Both the database and the adapter end empty after the double tap.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
