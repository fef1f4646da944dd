/*
 * Declares the Retrofit calls made to the gallery service. Each is a form-encoded POST whose
 * relative path resolves against the base URL that ApiClient sets, and each sends the pass_code
 * field. Gson, added in ApiClient, turns each reply body into the named model type.
 */
package com.tellerel.house.services;

import com.tellerel.house.model.category.CatMainPojo;
import com.tellerel.house.model.images.ImageMainPojo;
import com.tellerel.house.model.login.MainPojo;
import com.tellerel.house.model.offline.OfflinePojo;
import com.tellerel.house.model.videos.VideoMainPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {


    @FormUrlEncoded
    @POST("customerlogin/applogin")
    Call<MainPojo> getlogin(@Field("pass_code") String pass_code);

    @FormUrlEncoded
    @POST("customerlogin/appgallery")
    Call<CatMainPojo> getcategory(@Field("pass_code") String pass_code);

    /**
     * The pass_code and gallery_id pair selects the images here and the videos in getCatVideo;
     * only the path and reply type differ.
     */
    @FormUrlEncoded
    @POST("customerlogin/appgalleryimage")
    Call<ImageMainPojo> getCatImage(@Field("pass_code") String pass_code,
                                    @Field("gallery_id") String gallery_id
    );

    @FormUrlEncoded
    @POST("customerlogin/appvideo")
    Call<VideoMainPojo> getCatVideo(@Field("pass_code") String pass_code,
                                    @Field("gallery_id") String gallery_id
    );

    @FormUrlEncoded
    @POST("customerlogin/appoffline")
    Call<OfflinePojo> getoffline(@Field("pass_code") String pass_code);
}
