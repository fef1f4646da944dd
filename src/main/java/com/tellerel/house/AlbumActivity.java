package com.tellerel.house;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the album viewer (AlbumView); the image grid starts it with the extra "position".
 */
public class AlbumActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
    }
}
