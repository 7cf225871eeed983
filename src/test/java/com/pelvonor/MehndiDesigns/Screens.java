package com.pelvonor.MehndiDesigns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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

    /** Waits for Glide's request on view to finish, then gives the bitmap shown. */
    static Bitmap loaded(ImageView view) throws InterruptedException {
        Request request = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        for (int i = 0; i < 400 && !request.isComplete(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
