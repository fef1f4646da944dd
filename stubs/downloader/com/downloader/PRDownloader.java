/*
 * Stand-in for the PRDownloader library (com.downloader), which no registry here serves: only
 * the members that CategoryImage calls.
 */
package com.downloader;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Downloads a URL into a folder with OkHttp, on OkHttp's background threads; the listeners are
 * called on the main thread.
 */
public class PRDownloader {
    static OkHttpClient client = new OkHttpClient();

    public static void initialize(Context context) {
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    /**
     * Takes the config's timeouts for the downloads started after it.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        client = client.newBuilder()
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(new DownloadRequest(url, dirPath, fileName));
    }
}
