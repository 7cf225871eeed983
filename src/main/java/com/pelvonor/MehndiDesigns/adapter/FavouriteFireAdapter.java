/*
 * Lists favourites whose images Glide loads straight from the image string of each ImagesModel,
 * not from assets. Tapping a row's heart removes the entry from DatabaseHelper by image alone,
 * then from the shared list and the grid. Rows have no image click.
 */
package com.pelvonor.MehndiDesigns.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvonor.MehndiDesigns.R;
import com.pelvonor.MehndiDesigns.common.DatabaseHelper;
import com.pelvonor.MehndiDesigns.model.ImagesModel;

import java.util.ArrayList;

public class FavouriteFireAdapter extends RecyclerView.Adapter<FavouriteFireAdapter.ViewHolder> {

    public Context context;
    public ArrayList list;
    public DatabaseHelper helper;
    public FavouriteFireAdapter(Context context,ArrayList list)
    {
        this.context= context;
        this.list = list;
        helper=new DatabaseHelper(context);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_list, parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImagesModel model = (ImagesModel) list.get(position);
        // Glide shows bg_loader while loading and bg_error if the load fails. Loading into a
        // recycled view drops its earlier request, so a fast scroll does not leave an old image in
        // the cell.
        Glide.with(context)
                .load(model.getImage())
                .placeholder(R.drawable.bg_loader)
                .error(R.drawable.bg_error)
                .into(holder.imageView);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout fav;
        public ImageView like, unlike;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_iv);
            like = itemView.findViewById(R.id.like);
            unlike = itemView.findViewById(R.id.unlike);
            fav = itemView.findViewById(R.id.fav);
            // All rows begin with the filled heart, as the list holds only favourites; the tap
            // flips it just before removal.
            like.setVisibility(View.VISIBLE);
            unlike.setVisibility(View.GONE);

            fav.setOnClickListener(v -> {
                like.setVisibility(View.GONE);
                unlike.setVisibility(View.VISIBLE);
                // Read at click time so rows removed earlier don't shift the index.
                // A row whose removal is still running has no position, so a second tap on it does
                // nothing.
                int p = getBindingAdapterPosition();
                if (p == RecyclerView.NO_POSITION) return;
                ImagesModel model = (ImagesModel) list.get(p);
                // Only the image is passed, whereas the asset favourites in FavouriteAdapter also
                // pass the category.
                helper.removeFavoriteFire(model.getImage());
                list.remove(p);
                notifyItemRemoved(p);
                // Binds again the row that slid into p. The count goes in as a payload this
                // adapter does not read.
                notifyItemChanged(p, getItemCount());
            });

        }
    }
}
