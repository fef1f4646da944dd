/*
 * Lists the gallery's video links as text cells, and on a tap hands the tapped link to the system
 * as an ACTION_VIEW intent whose data is that link. Like the image adapter, it reads the list it
 * was given by reference, so its count follows that list.
 */
package com.tellerel.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellerel.house.R;
import com.tellerel.house.model.videos.VideoData;

import java.util.ArrayList;

/**
 * A grid cell per video link. A tap hands the link to the system, whose player or browser plays
 * it.
 */
public class CategoryVideoAdapter extends RecyclerView.Adapter<CategoryVideoAdapter.ViewHolder> {
    Context context;
    ArrayList<VideoData> videos;

    public CategoryVideoAdapter(Context context, ArrayList<VideoData> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of category_video_item has to be a TextView, because onBindViewHolder casts
        // itemView to one.
        View view = LayoutInflater.from(context).inflate(R.layout.category_video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The link is read once per bind and captured by the listener, so a tap opens the link of
        // the item this cell currently shows; a rebind replaces both the text and the listener.
        final String link = videos.get(position).getVlink();
        ((TextView) holder.itemView).setText(link);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse keeps the string as listed; CategoryVideoTest checks that the started
                // intent's data equals the link exactly.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
