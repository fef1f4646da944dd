/*
 * Shows each local image path as one grid cell and starts a viewer from it. The adapter keeps the
 * caller's list by reference, so getItemCount and onBindViewHolder read the list as it stands when
 * the grid asks, not as it was at construction.
 */
package com.tellerel.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellerel.house.AlbumActivity;
import com.tellerel.house.R;
import com.tellerel.house.SimpleImageViewActivity;

import java.util.ArrayList;

/**
 * A grid cell per image file. A tap opens the album at that position, a long tap the simple
 * viewer.
 */
public class CategoryImageAdapter extends RecyclerView.Adapter<CategoryImageAdapter.ViewHolder> {
    /**
     * Must be able to start activities, since open calls startActivity on it.
     */
    Context context;
    ArrayList<String> filepath;

    public CategoryImageAdapter(Context context, ArrayList<String> filepath) {
        this.context = context;
        this.filepath = filepath;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of category_image_item has to be an ImageView, because onBindViewHolder casts
        // itemView to one.
        View view = LayoutInflater.from(context).inflate(R.layout.category_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(filepath.get(position)));
        // The listeners are set again on every bind, so a recycled cell never keeps the tap target
        // of its earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time, not captured at bind, so a
                // cell that has moved since it was bound opens its current index.
                open(AlbumActivity.class, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                open(SimpleImageViewActivity.class, holder.getAdapterPosition());
                // Returning true consumes the long tap, so the ordinary click does not also open
                // the album.
                return true;
            }
        });
    }

    /**
     * The viewer activity reads the "position" extra to open at the same index of the shared image
     * list.
     */
    void open(Class<?> viewer, int position) {
        context.startActivity(new Intent(context, viewer).putExtra("position", position));
    }

    @Override
    public int getItemCount() {
        return filepath.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
