package com.tellerel.house.model.images;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of customerlogin/appgalleryimage: the gallery's images under "data".
 */
public class ImageMainPojo {
    @SerializedName("data")
    @Expose
    private List<ImageData> imageData;

    public List<ImageData> getImageData() {
        return imageData;
    }
}
