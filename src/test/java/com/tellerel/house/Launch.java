package com.tellerel.house;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tellerel.house.Constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): MainActivity opened with -Dcid and -Dpass_code against the gallery
 * service at -Dgallery.url; prints the files the image grid shows and the video links.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() {
        MainActivity activity = StandIn.show(System.getProperty("cid"), System.getProperty("pass_code"));
        System.out.println("images: " + Constant.filepath);

        RecyclerView videos = StandIn.grid(activity, R.id.category_video);
        RecyclerView.Adapter adapter = videos.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(videos, 0);
            adapter.bindViewHolder(holder, i);
            System.out.println("video: " + ((TextView) holder.itemView).getText());
        }
    }
}
