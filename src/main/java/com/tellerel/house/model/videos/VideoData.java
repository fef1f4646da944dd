/*
 * Holds one video entry whose two string fields, vlink and id, Gson reads from and writes to JSON
 * keys of the same names.
 */
package com.tellerel.house.model.videos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoData {
    @SerializedName("vlink")
    @Expose
    private String vlink;
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Neither argument is checked, so either field may hold null.
     */
    public VideoData(String vlink, String id) {
        this.vlink = vlink;
        this.id = id;
    }

    public String getVlink() {
        return vlink;
    }

    public void setVlink(String vlink) {
        this.vlink = vlink;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
