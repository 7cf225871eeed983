/*
 * Shared static helpers: nine hand-design category titles, a foot-design name, and a check and
 * request for both external storage permissions. The fragments call checkPermission before saving
 * or sharing and fall back to requestPermission when it fails.
 */
package com.pelvonor.MehndiDesigns.common;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public  abstract class Helper {
    /**
     * Nine titles.
     */
    public static String[] hand_list = { "Latest Mehndi Designs",
            "Simple Mehndi Designs",
            "Upper Hand Designs",
            "Palm Mehndi Designs",
            "Arm Mehndi Designs",
            "Kids Mehndi Designs",
            "Celebrity Mehndi Designs",
            "Party Mehndi Designs",
            "Bridal Mehndi Designs"
    };

    public static String foot_design = "FootDesigns";

    /**
     * Returns true only when both write and read storage are granted; if either one is missing, it
     * returns false.
     */
    public static boolean checkPermission(Context context) {
        int result = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;

        }
    }

    /**
     * Requests both permissions in one prompt. The answer comes back to onRequestPermissionsResult
     * with this code; the fragments pass 200 and test for it there.
     */
    public static void requestPermission(Activity context, int STORAGE_PERMISSION_CODE) {

        ActivityCompat.requestPermissions(context, new String[]{
                WRITE_EXTERNAL_STORAGE,
                READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }
}
