package com.pelvonor.MehndiDesigns;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** Moves between screens the way the app does. */
final class Screens {
    private Screens() {
    }

    /** Starts the activity that {@code from} started last, after checking its class. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The holder shown at a grid position, after pending layout has run. */
    @SuppressWarnings("unchecked")
    static <H extends RecyclerView.ViewHolder> H holder(RecyclerView grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return (H) grid.findViewHolderForAdapterPosition(position);
    }

    /** The page a pager shows: the one resumed. */
    static <F extends Fragment> F shown(FragmentActivity viewer, Class<F> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return viewer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.isResumed())
                .map(type::cast).findFirst().orElseThrow();
    }

    /** Waits for Glide's request on view to finish, then gives the bitmap shown. */
    static Bitmap loaded(ImageView view) throws InterruptedException {
        Request request = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        for (int i = 0; i < 400 && !request.isComplete(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** A favourites screen shows either its grid or the no-favourites text and animation. */
    static void assertEmptyState(Activity favourites, boolean empty) {
        int shown = empty ? View.VISIBLE : View.GONE;
        assertEquals(shown, favourites.findViewById(R.id.txt_noFav).getVisibility());
        assertEquals(shown, favourites.findViewById(R.id.anim_empty).getVisibility());
        assertEquals(empty ? View.GONE : View.VISIBLE, favourites.findViewById(R.id.recyc_favourite).getVisibility());
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    /**
     * FileProvider keeps the roots it first read for the whole process, while each test has
     * folders of its own: make it read them anew before a share.
     */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The files saved under Pictures/{@code folder} in the app's external files folder. */
    static File[] saved(Activity activity, String folder) {
        File[] files = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder).listFiles();
        return files == null ? new File[0] : files;
    }

    static void assertJpeg(File file) throws IOException {
        byte[] jpeg = Files.readAllBytes(file.toPath());
        assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
    }

    /** Checks that {@code viewer} opened a chooser that sends {@code file} through the FileProvider. */
    static void assertShared(Activity viewer, File file) {
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.pelvonor.MehndiDesigns.provider", stream.getAuthority());
        assertEquals(file.getName(), stream.getLastPathSegment());
        assertEquals("Download From : https://play.google.com/store/apps/details?id=com.pelvonor.MehndiDesigns",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
