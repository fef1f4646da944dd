package com.tellerel.house;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the simple viewer (SimpleImageView); the image grid starts it with the extra "position".
 */
public class SimpleImageViewActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_image_view);
    }
}
