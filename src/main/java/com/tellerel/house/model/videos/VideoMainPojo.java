package com.tellerel.house.model.videos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of customerlogin/appvideo: the gallery's video links under "data".
 */
public class VideoMainPojo {
    @SerializedName("data")
    @Expose
    private List<VideoData> videoData;

    public List<VideoData> getVideoData() {
        return videoData;
    }
}
