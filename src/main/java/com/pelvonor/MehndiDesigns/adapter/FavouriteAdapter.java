package com.pelvonor.MehndiDesigns.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.MehndiDesigns.R;
import com.pelvonor.MehndiDesigns.acts.FavoritViewActivity;
import com.pelvonor.MehndiDesigns.acts.FootDesignsActivity;
import com.pelvonor.MehndiDesigns.common.DatabaseHelper;
import com.pelvonor.MehndiDesigns.model.ImagesModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder> {

    public Context context;
    public ArrayList list;
    /**
     * Holds only the bitmap decoded by the latest bind, because each bind overwrites it.
     */
    public Bitmap bitmap;
    public DatabaseHelper helper;
    public FavouriteAdapter(Context context,ArrayList list)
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
        // try-with-resources closes the asset stream after decoding, also when decoding fails.
        // With category "Foot" and image "7.jpg" the asset read is "Foot/7.jpg".
        try (InputStream stream = context.getAssets().open(model.getCategory() + "/" + model.getImage())) {
            bitmap = BitmapFactory.decodeStream(stream);
            Log.d("bbbbbb", "onBindViewHolder: "+stream);
            // decodeStream returns null for data it cannot decode, so such rows show the error
            // drawable instead of an empty cell.
            if(bitmap==null){
                holder.imageView.setImageResource(R.drawable.bg_error);
            }
            else {
                holder.imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listener captures this bind's model, so it is replaced on every rebind of the
        // holder.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, FavoritViewActivity.class);
                in.putExtra("imagedata", "file:///android_asset/" + model.getCategory() + "/" + model.getImage());
                context.startActivity(in);
            }
        });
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
            // Rows start with the filled heart because every entry in this list is already a
            // favourite.
            like.setVisibility(View.VISIBLE);
            unlike.setVisibility(View.GONE);

            fav.setOnClickListener(v -> {
                // Set before the position check, so it is raised even when the tap is then
                // ignored.
                FootDesignsActivity.refresh = true;
                like.setVisibility(View.GONE);
                unlike.setVisibility(View.VISIBLE);
                // Position is read at click time because earlier removals shift the rows after the
                // holder was bound.
                // A row whose removal is still running has no position, so a second tap on it does
                // nothing.
                int p = getBindingAdapterPosition();
                if (p == RecyclerView.NO_POSITION) return;
                ImagesModel model = (ImagesModel) list.get(p);
                // The database entry is matched by image and category together.
                helper.removeFavorite(model.getImage(), model.getCategory());
                list.remove(p);
                notifyItemRemoved(p);
                // The count is passed as a change payload. The two-argument onBindViewHolder here
                // does not read payloads, so the row now at p is simply bound again.
                notifyItemChanged(p, getItemCount());
            });

        }
    }
}
