package com.tellerel.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tellerel.house.Constant.Constant;
import com.tellerel.house.services.WatchService;
import com.tellerel.house.utility.SecurePreferences;

/**
 * The start: opens the gallery in the "CID" extra for the customer whose pass code is in the
 * "pass_code" extra, or was stored by an earlier start, and shows its images above its videos.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SecurePreferences.setPref(SecurePreferences.PASSWORD, getIntent().getStringExtra("pass_code"), this);
        Constant.pass = SecurePreferences.getPref(SecurePreferences.PASSWORD, null, this);
        Constant.id = getIntent().getStringExtra("CID");

        // tells the server the customer went offline when the task is removed
        startService(new Intent(this, WatchService.class));

        // the fragments read Constant as they are created
        setContentView(R.layout.activity_main);
    }
}
