/*
 * Home screen: tapping the foot-designs card starts FootDesignsActivity. It passes the category
 * key Helper.foot_design as "cat_name" and the localized foot_designs string as "apptitle", so the
 * grid learns both which pictures to list and what title to show.
 */
package com.pelvonor.MehndiDesigns;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonor.MehndiDesigns.acts.FootDesignsActivity;
import com.pelvonor.MehndiDesigns.common.Helper;

/**
 * The home screen: the foot designs card opens that category's grid.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.card_foot).setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, FootDesignsActivity.class);
            // Likes are stored and looked up under this same key, as the tests'
            // db.getList(Helper.foot_design) calls show.
            intent.putExtra("cat_name", Helper.foot_design);
            intent.putExtra("apptitle", getString(R.string.foot_designs));
            startActivity(intent);
        });
    }
}
