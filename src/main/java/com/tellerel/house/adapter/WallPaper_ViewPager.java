/*
 * Feeds a ViewPager with one page per local image file. When the pager asks for a page, the
 * adapter decodes the file at that position into a new ImageView, adds it to the container and
 * returns the view itself as the page key. The view is removed again when the pager lets the page
 * go.
 */
package com.tellerel.house.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One ImageView a page, showing the image file at that position.
 */
public class WallPaper_ViewPager extends PagerAdapter {
    Context context;
    ArrayList<String> filepath;

    public WallPaper_ViewPager(Context context, ArrayList<String> filepath) {
        this.context = context;
        this.filepath = filepath;
    }

    @Override
    public int getCount() {
        return filepath.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the key, so identity is the whole match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(BitmapFactory.decodeFile(filepath.get(position)));
        // PagerAdapter leaves adding the page view to the adapter; without this call the page
        // would never be displayed.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Without the removal, pages the pager has dropped would stay in the container and pile
        // up.
        container.removeView((View) object);
    }
}
