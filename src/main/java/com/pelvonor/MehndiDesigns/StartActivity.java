package com.pelvonor.MehndiDesigns;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: Start opens the home screen, and the privacy control the privacy page.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        findViewById(R.id.rel_start).setOnClickListener(v ->
                startActivity(new Intent(StartActivity.this, MainActivity.class)));
        findViewById(R.id.txt_privacy).setOnClickListener(v ->
                startActivity(new Intent(StartActivity.this, PrivacyActivity.class)));
    }
}
