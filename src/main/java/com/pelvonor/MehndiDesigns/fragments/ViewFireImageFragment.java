/*
 * Shows one image loaded by Glide from the "image" argument. The user can save it as a JPEG, share
 * it, or toggle its like in the fire_data table. onCreateView reads the argument bundle, wires the
 * views and sets the icon state from isLike. Save and share run only when storage permissions are
 * held. shareImages calls saveImage first and then sends the file it stored in newfile. Each like
 * toggle sets FavoriteFireActivity.refresh before writing to the database.
 */
package com.pelvonor.MehndiDesigns.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.pelvonor.MehndiDesigns.R;
import com.pelvonor.MehndiDesigns.acts.FavoriteFireActivity;
import com.pelvonor.MehndiDesigns.common.DatabaseHelper;
import com.pelvonor.MehndiDesigns.common.Helper;
import com.pelvonor.MehndiDesigns.model.ImagesModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewFireImageFragment extends Fragment {
    /**
     * Filled in onCreateView; image is both the source Glide loads and the key stored in
     * fire_data.
     */
    public Context context;
    public String image, isLike, category;
    public Bundle bundle;
    public ImageView imageView, like, unlike;
    public RelativeLayout save, fav, share;
    public DatabaseHelper helper;
    public ImagesModel model;
    /**
     * File written by the most recent saveImage; shareImages reads it straight after saving.
     */
    public File newfile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_image, container, false);
        context = getActivity();

        // Creating a helper per view is cheap, since every helper call opens and closes the
        // database itself.
        helper = new DatabaseHelper(context);
        //initialie views
        imageView = view.findViewById(R.id.iv_view_image);
        save = view.findViewById(R.id.relSave);
        fav = view.findViewById(R.id.relFav_Img);
        share = view.findViewById(R.id.relShare);
        like = view.findViewById(R.id.like);
        unlike = view.findViewById(R.id.unlike);

        //get data from bundle
        bundle = this.getArguments();
        // Expected keys: image, isLike, category, and models, a serialized ImagesModel whose like
        // state drives the toggle.
        if (bundle != null) {
            image = bundle.getString("image");
            isLike = bundle.getString("isLike");
            category = bundle.getString("category");
            model = (ImagesModel) bundle.getSerializable("models");
        }
        // bg_loader shows while loading and bg_error if the load fails. saveImage later reads back
        // whatever drawable ends up in this view.
        Glide.with(context)
                .load(image)
                .placeholder(R.drawable.bg_loader)
                .error(R.drawable.bg_error)
                .into(imageView);

        //set like
        if (isLike.equals("true")) {
            // isLike is a string, not a boolean; only exactly "true" shows the liked icon, and any
            // other value shows the unliked one.
            like.setVisibility(View.VISIBLE);
            unlike.setVisibility(View.GONE);
        } else {
            like.setVisibility(View.GONE);
            unlike.setVisibility(View.VISIBLE);
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without both permissions, this only requests them with code 200; nothing is
                // saved until the user taps again.
                if (Helper.checkPermission(getContext()))
                    saveImage();
                else
                    Helper.requestPermission(getActivity(), 200);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Helper.checkPermission(getContext()))
                    shareImages();
                else
                    Helper.requestPermission(getActivity(), 200);
            }
        });
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh flag is set before either branch, so every toggle marks it, whether
                // it adds or removes.
                FavoriteFireActivity.refresh = true;
                // The current state comes from model, not from isLike, so repeated taps keep
                // alternating between removing and adding.
                if (model.getLike().equals("true")) {
                    model.setLike("false");
                    helper.removeFavoriteFire(image);
                    like.setVisibility(View.GONE);
                    unlike.setVisibility(View.VISIBLE);
                } else {
                    model.setLike("true");
                    // Stores the current category with the row, although removal by name ignores
                    // it.
                    helper.addFavoriteToFire(image, "true", category);
                    like.setVisibility(View.VISIBLE);
                    unlike.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }


    /**
     * Picks the target folder by platform level. On Android 11 (R) and later it uses the app's own
     * Pictures directory plus the app name; before that it uses the top of shared external storage
     * plus the app name. It then writes the view's bitmap as a JPEG named by a second-resolution
     * timestamp.
     */
    public final void saveImage() {

        Log.v("TAG", "saveImageInCache is called");

        String fullPath = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fullPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + context.getString(R.string.app_name);


        } else {
            fullPath = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);

        }
        File file = new File(fullPath);
        // mkdirs also creates missing parent folders; a failure is only logged, and the stream
        // below then throws and is caught.
        if (!file.exists()) {
            if (file.mkdirs()) {
                Log.i("folder", "created");
            } else {
                Log.i("folder", "error created");

            }
        }

        // Names have one-second resolution, so two saves within the same second share a name and
        // the later one overwrites the earlier.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + ".jpg";

        File output = new File(file, imageFileName);
        File dest = new File(output.getAbsolutePath());
        output.renameTo(dest);

        Log.d("images", "saveImage: " + output);
        {
            // newfile is assigned before the write begins, so it is set even if the write below
            // fails.
            newfile = output;
            try (OutputStream os = new FileOutputStream(output)) {
                // The catch below takes any Exception, so a non-bitmap drawable
                // (ClassCastException) or an empty view (NullPointerException) only prints a
                // trace.
                BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null) {
                    // Quality 100 is the highest JPEG quality, giving the largest file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                }
                os.flush();
                os.close();

                // The scan registers the file with the media store so gallery apps can list it;
                // the toast follows only a completed write.
                MediaScannerConnection.scanFile(getActivity(),
                        new String[]{output.getPath()}, new String[]{"image/jpg"}, null);
                Toast.makeText(context, "Image Saved...", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Saves first, then shares newfile through the FileProvider authority "<package>.provider",
     * which the manifest must declare for getUriForFile to succeed. Any failure is rethrown
     * unchecked rather than printed.
     */
    public final void shareImages() {
        saveImage();

        // The share text names the app by its package name, so it follows the installed
        // application id.
        String share_text = "Download From : " + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        try {


            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            Uri screenshotUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", newfile);

            intent.putExtra(Intent.EXTRA_TEXT, share_text);
            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            // The read grant lets the receiving app open the content URI without its own storage
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share to"));


        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 200 is the code both click listeners pass. Index 0 is write and index 1 is read,
        // matching the order in Helper.requestPermission.
        if (requestCode == 200) {
            // checking whether permission
            // granted or not.
            boolean storage_Accepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean storage_Accepted_1 = storage_Accepted && grantResults[1] == PackageManager.PERMISSION_GRANTED;

            // A denial only shows a toast; a grant does not resume the save or share that was
            // tapped.
            if (!(storage_Accepted && storage_Accepted_1)) {
                // if permission denied then displaying
                // toast.
                Toast.makeText(getContext(), "Permission Require for storage access", Toast.LENGTH_LONG).show();

            }
        }
    }
}
