package com.tellerel.house.services;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Retrofit requires this trailing slash. The relative paths in ApiInterface resolve against
     * it.
     */
    public static final String BASE_URL_Post = "https://gallery-service.example/";
    private static Retrofit retrofit = null;

    public static Retrofit getClientPost() {

        // Built on the first call and reused after that, so later calls get the same timeouts and
        // base URL.
        if (retrofit == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .cache(null)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL_Post)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }
}
