/*
 * Feeds a ViewPager one ViewFireImageFragment per ImagesModel in the list. getItem copies the
 * model's image, like flag and category into the fragment's arguments, along with the whole model
 * as a Serializable. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is
 * resumed, and the others are held at STARTED.
 */
package com.pelvonor.MehndiDesigns.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvonor.MehndiDesigns.fragments.ViewFireImageFragment;
import com.pelvonor.MehndiDesigns.model.ImagesModel;

import java.util.ArrayList;

public class ImageFirePagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public ArrayList arrayList;

    public ImageFirePagerAdapter(FragmentManager fm, Context context, ArrayList arrayList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for that
        // position yet, so the arguments are fixed when the page is first made.
        ImagesModel model = (ImagesModel) arrayList.get(position);
        ViewFireImageFragment fragment1 = new ViewFireImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image", model.getImage());
        bundle.putString("isLike", model.getLike());
        bundle.putString("category", model.getCategory());
        bundle.putSerializable("models", model);
        fragment1.setArguments(bundle);
        return fragment1;
    }
}
