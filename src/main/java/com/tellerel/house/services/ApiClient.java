package com.tellerel.house.services;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Retrofit requires this trailing slash. The relative paths in ApiInterface resolve against
     * it. The system property gallery.url, where set, takes its place.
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

            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("gallery.url", BASE_URL_Post))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit runs them on a device, also
                    // where the host is not detected as Android.
                    .callbackExecutor(mainThread::post)
                    .build();
        }

        return retrofit;
    }
}
