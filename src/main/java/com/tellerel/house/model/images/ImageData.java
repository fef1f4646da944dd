package com.tellerel.house.model.images;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image of a gallery, as the server lists it: "path" is the URL to download it from and
 * "name" the file name it is stored under.
 */
public class ImageData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("type")
    @Expose
    private String type;

    public ImageData(String id, String name, String path, String size, String type) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }
}
