/*
 * Shows the files in Constant.filepath in a ViewPager through the WallPaper_ViewPager adapter. It
 * opens at the index given by the starting intent's "position" extra.
 */
package com.tellerel.house.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellerel.house.Constant.Constant;
import com.tellerel.house.R;
import com.tellerel.house.adapter.WallPaper_ViewPager;

public class SimpleImageView extends Fragment {
ViewPager viewPager;
WallPaper_ViewPager adapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.simpleview_fragment,container,false);


        viewPager=view.findViewById(R.id.viewpager);

        // Defaults to the first page when the intent has no "position" extra.
        int page_no=getActivity().getIntent().getIntExtra("position",0);

        adapter=new WallPaper_ViewPager(getActivity(), Constant.filepath);

        // the adapter must be set first, otherwise the current item is ignored
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(page_no);

        return view;
    }
}
