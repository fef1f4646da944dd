package com.tellerel.house.utility;

import android.graphics.Bitmap;

/**
 * Stands in for the page of the page-curl renderer, which is not rebuilt here: it holds the
 * front texture a page provider gives it, which CurlView draws flat. A page's back is seen only
 * while it curls, which this stand-in doesn't draw, so back textures and colours are not kept.
 */
public class CurlPage {
    public static final int SIDE_FRONT = 1;
    public static final int SIDE_BACK = 2;
    public static final int SIDE_BOTH = 3;

    Bitmap textureFront;

    public void setTexture(Bitmap texture, int side) {
        if ((side & SIDE_FRONT) != 0) {
            textureFront = texture;
        }
    }

    public void setColor(int color, int side) {
    }
}
