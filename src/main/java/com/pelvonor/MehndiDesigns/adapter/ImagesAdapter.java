package com.pelvonor.MehndiDesigns.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvonor.MehndiDesigns.R;
import com.pelvonor.MehndiDesigns.acts.ViewImagesActivity;
import com.pelvonor.MehndiDesigns.common.DatabaseHelper;
import com.pelvonor.MehndiDesigns.model.ImagesModel;

import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList arrayList;
    public final DatabaseHelper dbHelper;

    public ImagesAdapter(Context context, ArrayList arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        dbHelper = new DatabaseHelper(context);
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the exact string "true" shows the filled heart; any other value shows the empty
        // one.
        if (((ImagesModel) arrayList.get(position)).getLike().equals("true")) {
            holder.like.setVisibility(View.VISIBLE);
            holder.unlike.setVisibility(View.GONE);
        } else {
            holder.like.setVisibility(View.GONE);
            holder.unlike.setVisibility(View.VISIBLE);
        }

        try {
            // bg_error serves as the placeholder while the asset loads, and no separate error
            // drawable is set.
            Glide.with(context)
                    .load(Uri.parse("file:///android_asset/" + ((ImagesModel) arrayList.get(position)).getCategory() + "/" + ((ImagesModel) arrayList.get(position)).getImage()))
                    .placeholder(R.drawable.bg_error)
                    .into(holder.imageView);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // position is the one captured at bind time, and it is the index the pager opens on.
        holder.imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ViewImagesActivity.class);
            Log.d("bbbbbbb", "onBindViewHolder: " + "file:///android_asset/" + ((ImagesModel) arrayList.get(position)).getCategory() + "/" + ((ImagesModel) arrayList.get(position)).getImage());
            Bundle b = new Bundle();
            // The whole list travels in the intent, so the pager can swipe to neighbouring
            // designs.
            b.putSerializable("data_list", arrayList);
            intent.putExtra("bundle", b);
            intent.putExtra("position", position);
            // An empty isFrom makes ViewImagesActivity take its non-fire branch and read "bundle"
            // and "data_list".
            intent.putExtra("isFrom", "");
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout fav;
        public ImageView like, unlike;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_iv);
            like = itemView.findViewById(R.id.like);
            unlike = itemView.findViewById(R.id.unlike);
            fav = itemView.findViewById(R.id.fav);
            fav.setOnClickListener(v -> {
                // Read at click time so the index matches the row's current place in the list.
                int p = getAdapterPosition();
                // Checks the model rather than the icons. It then updates both the database and
                // the model, so a rebind shows the same state.
                if (((ImagesModel) arrayList.get(p)).getLike().equals("true")) {
                    dbHelper.removeFavorite(((ImagesModel) arrayList.get(p)).getImage(), ((ImagesModel) arrayList.get(p)).getCategory());
                    ((ImagesModel) arrayList.get(p)).setLike("false");
                    like.setVisibility(View.GONE);
                    unlike.setVisibility(View.VISIBLE);
                } else {
                    // The second argument stores the like flag as the string "true".
                    dbHelper.addFavorite(((ImagesModel) arrayList.get(p)).getImage(), "true", ((ImagesModel) arrayList.get(p)).getCategory());
                    ((ImagesModel) arrayList.get(p)).setLike("true");
                    like.setVisibility(View.VISIBLE);
                    unlike.setVisibility(View.GONE);
                }
            });


        }
    }
}
