/*
 * Requests the video list for the category stored in Constant.id and shows it in a two-column
 * grid, reusing the image fragment's layout. A progress bar is visible while the request runs.
 * Each returned entry is rebuilt as a VideoData from its link and id, and the adapter is created
 * only after the whole list is filled. Any exception while handling the response is printed, and
 * the grid is left without an adapter.
 */
package com.tellerel.house.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tellerel.house.Constant.Constant;
import com.tellerel.house.R;
import com.tellerel.house.adapter.CategoryVideoAdapter;
import com.tellerel.house.model.videos.VideoData;
import com.tellerel.house.model.videos.VideoMainPojo;
import com.tellerel.house.services.ApiClient;
import com.tellerel.house.services.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryVideo extends Fragment {
    RecyclerView recyclerView;
    ArrayList<VideoData>videos;
    ProgressBar progressBar;
    CategoryVideoAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.category_image_fragment,container,false);

        recyclerView=view.findViewById(R.id.recyclerview);
        progressBar=view.findViewById(R.id.progressbar);

        // The request starts as soon as the views are bound, since the callback needs recyclerView
        // and progressBar to be set.
        getCatVideo(Constant.pass);



        return view;
    }

    public void getCatVideo(String pass) {
                // A fresh list per call means a repeated request does not add duplicates to the
                // previous results.
                videos=new ArrayList<>();

        // The category comes from the shared Constant.id, not from the intent as in CategoryImage.
        Call<VideoMainPojo> call= ApiClient.getClientPost().create(ApiInterface.class).getCatVideo(pass,Constant.id);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<VideoMainPojo>() {
            @Override
            public void onResponse(Call<VideoMainPojo> call, Response<VideoMainPojo> response) {
                // Hidden before parsing, so it disappears even when the body turns out to be
                // unusable and the catch runs.
                progressBar.setVisibility(View.GONE);
                try{

                      // A null body or list throws here, and the catch only prints the message.
                      List<VideoData> videoData=response.body().getVideoData();

                    for (int i=0;i<videoData.size();i++){
                        String id=videoData.get(i).getId();

                       // VideoData is built from the link first and the id second.
                       String vlink=videoData.get(i).getVlink();

                        VideoData data=new VideoData(vlink,id);
                        videos.add(data);
                    }


                    adapter=new CategoryVideoAdapter(getActivity(),videos);
                    GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(adapter);


                }catch (Exception e){
                    System.out.println("ERROR VIDEO LIST"+e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VideoMainPojo> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }
}
