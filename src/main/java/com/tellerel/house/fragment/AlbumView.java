/*
 * Shows the image files listed in Constant.filepath as pages of a page-curl view, opening at the
 * index the starting activity's intent passes as "position". The view asks PageProvider for the
 * page count, which is the list's size, and for each page, which it renders by decoding the file
 * at that index. Each image is scaled to fit a grey frame on a white bitmap, and that bitmap is
 * used as the texture of both sides. SizeChangedObserver adjusts margins whenever the view's size
 * changes, and the fragment's pause and resume are forwarded to the view.
 */
package com.tellerel.house.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellerel.house.Constant.Constant;
import com.tellerel.house.R;
import com.tellerel.house.utility.CurlPage;
import com.tellerel.house.utility.CurlView;

import java.util.ArrayList;

public class AlbumView extends Fragment {
CurlView mCurlView;
    /**
     * Holds the same list object as Constant.filepath, not a copy, so the page count and decoded
     * files follow whatever that list contains when the view asks.
     */
    ArrayList<String> filepath;
    Bitmap currentBitmap;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.albumview_fragment, container, false);

      findViewById(view);

      filepath= Constant.filepath;


// Falls back to page 0 when the intent carries no "position" extra.
int page_no=getActivity().getIntent().getIntExtra("position",0);

        mCurlView.setPageProvider(new PageProvider());
        mCurlView.setSizeChangedObserver(new SizeChangedObserver());
        mCurlView.setCurrentIndex(page_no);
        mCurlView.setBackgroundColor(0xE1D0C0);


        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        mCurlView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCurlView.onResume();
    }

    private void findViewById(View view) {
        mCurlView= view.findViewById(R.id.curl);
    }
    private class SizeChangedObserver implements CurlView.SizeChangedObserver {
        /**
         * Both orientations use view mode 1. Only landscape (w > h) gets a 1% margin on each side,
         * while portrait fills the whole view.
         */
        public void onSizeChanged(int w, int h) {

            if (w > h) {
                mCurlView.setViewMode(1);
                mCurlView.setMargins(.01f, .01f, .01f, .01f);

            } else {
                mCurlView.setViewMode(1);
                mCurlView.setMargins(.0f, .0f, .0f, .0f);

            }
        }
    }

    /**
     * Bitmap provider.
     */
    private class PageProvider implements CurlView.PageProvider {

        @Override
        public int getPageCount() {
            return filepath.size();
        }

        /**
         * Fits the decoded image inside a 5 px margin plus a 2 px grey border, keeping its aspect
         * ratio. Example: a 400x600 page with an 800x400 image gives a box r of 390x590 and
         * imageWidth 386, so imageHeight is 386*400/800 = 193. After centering, the frame spans
         * (5,201)-(395,398) and the image is drawn inside it at (7,203)-(393,396).
         */
        private Bitmap loadBitmap(int width, int height, int index) {
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.WHITE);

            Canvas c = new Canvas(b);

            String file_path=filepath.get(index);


             // Overwrites the shared field on every page request, so it holds the most recently
             // rendered page's image.
             currentBitmap= BitmapFactory.decodeFile(file_path);


            Drawable d = new BitmapDrawable(getResources(), currentBitmap);


            int margin = 5;
            int border = 2;
            Rect r = new Rect(margin, margin, width - margin, height - margin);

            int imageWidth = r.width() - (border * 2);
            int imageHeight = imageWidth * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            // When fitting by width would overflow the height, the fit switches to the height.
            // Example: a 400x800 image on the same page gives 386*800/400 = 772 > 586, so the
            // height becomes 586 and the width 586*400/800 = 293.
            if (imageHeight > r.height() - (border * 2)) {
                imageHeight = r.height() - (border * 2);
                imageWidth= imageHeight * d.getIntrinsicWidth() / d.getIntrinsicHeight();
            }

            // Moves the box so the image plus its border is centered. The border is subtracted
            // here and added back on both sides on the next line, so the rectangle includes the
            // frame.
            r.left += ((r.width() - imageWidth) / 2) - border;
            r.right = r.left + imageWidth + border + border;
            r.top += ((r.height() - imageHeight) / 2) - border;
            r.bottom = r.top + imageHeight + border + border;

            Paint p = new Paint();
            p.setColor(0xFFC0C0C0);
            c.drawRect(r, p);
            // Shrinks the rectangle back by the border width, so the image covers the grey
            // rectangle except for a 2 px frame.
            r.left += border;
            r.right -= border;
            r.top += border;
            r.bottom -= border;

            d.setBounds(r);
            d.draw(c);

            return b;
        }

        @Override
        public void updatePage(CurlPage page, int width, int height, int index) {

            Bitmap front = loadBitmap(width, height, index);
            // The same bitmap is used for front and back, and the back then gets a white tint at
            // alpha 127 (about half transparent).
            page.setTexture(front, CurlPage.SIDE_BOTH);
            page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);

        }

    }



}
