/*
 * Full-screen viewer for one favourite picture. The fullscreen window flag is set before the
 * layout is inflated. Glide then loads the URL string from the "imagedata" extra into the single
 * ImageView, showing bg_loader while it loads and bg_error if the load fails.
 */
package com.pelvonor.MehndiDesigns.acts;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pelvonor.MehndiDesigns.R;

/**
 * Shows full screen the favourite picture whose URL comes in the "imagedata" extra.
 */
public class FavoritViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_favorit_view);

        ImageView imageView = findViewById(R.id.iv_view_image);
        // Glide.with(this) ties the request to this activity's lifecycle, so the load is dropped
        // once the activity is destroyed.
        Glide.with(this)
                .load(getIntent().getStringExtra("imagedata"))
                .placeholder(R.drawable.bg_loader)
                .error(R.drawable.bg_error)
                .into(imageView);
    }
}
