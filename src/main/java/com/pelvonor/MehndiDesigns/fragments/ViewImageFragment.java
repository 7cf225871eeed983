/*
 * Shows one image bundled in the app's assets under its category folder. The user can save it as a
 * JPEG, share it, or toggle its like in the data table. onCreateView reads the argument bundle,
 * decodes the asset and sets the icons. Save and share run only when storage permissions are held.
 * shareImages calls saveImage first and sends the file left in file2. Each like toggle raises
 * refresh flags on FootDesignsActivity and FavoriteActivity before writing to the database.
 */
package com.pelvonor.MehndiDesigns.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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

import com.pelvonor.MehndiDesigns.R;
import com.pelvonor.MehndiDesigns.acts.FavoriteActivity;
import com.pelvonor.MehndiDesigns.acts.FootDesignsActivity;
import com.pelvonor.MehndiDesigns.common.DatabaseHelper;
import com.pelvonor.MehndiDesigns.common.Helper;
import com.pelvonor.MehndiDesigns.model.ImagesModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ViewImageFragment extends Fragment {

    /**
     * Most recently saved file, set by saveImage and read by shareImages.
     */
    public File file2;
    public Context context;
    public String image, isLike, category;
    public Bundle bundle;
    public ImageView imageView, like, unlike;
    public RelativeLayout save, fav, share;
    public DatabaseHelper helper;
    public ImagesModel model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_image, container, false);
        context = getActivity();

        // Each helper call opens and closes its own connection, so holding one helper per view
        // keeps nothing open.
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
        // Expected keys: image (asset file name), isLike, category (asset folder) and models, a
        // serialized ImagesModel.
        if (bundle != null) {
            image = bundle.getString("image");
            isLike = bundle.getString("isLike");
            category = bundle.getString("category");
            model = (ImagesModel) bundle.getSerializable("models");
        }


        //get image from assets
        try (InputStream inputStream = context.getAssets().open(category + "/" + image)) {
            // The asset path is the category folder plus the file name, so category "FootDesigns"
            // with image "x.jpg" opens "FootDesigns/x.jpg". A missing asset throws IOException,
            // which is printed and leaves the view empty; an asset that opens but will not decode
            // shows bg_error.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) {
                imageView.setImageResource(R.drawable.bg_error);

            } else {
                imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        //set like
        if (isLike.equals("true")) {
            // Only the exact string "true" shows the liked icon; any other value shows unliked.
            like.setVisibility(View.VISIBLE);
            unlike.setVisibility(View.GONE);
        } else {
            like.setVisibility(View.GONE);
            unlike.setVisibility(View.VISIBLE);
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without both permissions, this only requests them with code 200, and the user
                // must tap again after granting.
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
                // Both flags are set before either branch, so any toggle from this screen marks
                // both screens.
                FootDesignsActivity.refresh = true;
                FavoriteActivity.refresh = true;
                // The state comes from model, not from isLike, so repeated taps alternate between
                // removing and adding.
                if (model.getLike().equals("true")) {
                    model.setLike("false");
                    // Deletes the data rows of this image in this category only.
                    helper.removeFavorite(image, category);
                    like.setVisibility(View.GONE);
                    unlike.setVisibility(View.VISIBLE);
                } else {
                    model.setLike("true");
                    // Adds a fresh row each time the image is liked; removal later deletes all
                    // rows for this image and category.
                    helper.addFavorite(image, "true", category);
                    like.setVisibility(View.VISIBLE);
                    unlike.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    /**
     * Picks the folder by platform level: the app's Pictures directory on Android 11 (R) and
     * later, otherwise the top of shared external storage. The folder name comes from
     * R.string.foldername, and the file is named by the current epoch milliseconds, for example
     * "1700000000000.jpg".
     */
    public final void saveImage() {
        Log.v("TAG", "saveImageInCache is called");
        String fullPath = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fullPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + getResources().getString(R.string.foldername);


        } else {
            fullPath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.foldername);

        }
        File file = new File(fullPath);
        // mkdir creates only the last folder, not missing parents, and its result is not checked;
        // a missing folder surfaces as FileNotFoundException when opening the stream.
        file.mkdir();
        file2 = new File(file, String.format("%d.jpg", System.currentTimeMillis()));

        Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();

        try (OutputStream os = new FileOutputStream(file2)) {
            // Only FileNotFoundException and IOException are caught here, so a ClassCastException
            // from a non-bitmap drawable or a NullPointerException from an empty view escapes.
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null) {
                // Quality 100 is the highest JPEG quality.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
            os.flush();
            os.close();

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file2);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves first, then shares file2 through the FileProvider authority "<package>.provider",
     * which must be declared for getUriForFile to succeed. Failures are rethrown unchecked instead
     * of printed.
     */
    public final void shareImages() {
        saveImage();
        String share_text = "Download From : " + "https://play.google.com/store/apps/details?id=" + context.getPackageName();

        try {


            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            Uri screenshotUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file2);

            intent.putExtra(Intent.EXTRA_TEXT, share_text);
            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            // The read grant lets the chosen app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share to"));


        } catch (Exception e) {
            throw new RuntimeException(e);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles the code 200 that both click listeners pass. Index 0 is write and index 1 is
        // read, in the order Helper.requestPermission asks for them.
        if (requestCode == 200) {
            // checking whether permission
            // granted or not.
            boolean storage_Accepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean storage_Accepted_1 = storage_Accepted && grantResults[1] == PackageManager.PERMISSION_GRANTED;

            // On denial only a toast is shown; when permission is granted, the tapped action is
            // not rerun.
            if (!(storage_Accepted && storage_Accepted_1)) {
                // if permission denied then displaying
                // toast.
                Toast.makeText(getContext(), "Permission Require for storage access", Toast.LENGTH_LONG).show();

            }
        }
    }


}
