package com.tellerel.house.Constant;

import com.tellerel.house.model.images.ImageData;

import java.util.ArrayList;

/**
 * State shared by the screens: MainActivity sets the pass code and the gallery id, CategoryImage
 * fills the image lists that the viewers page through.
 */
public class Constant {
    public static String pass;
    public static String id;
    public static ArrayList<String> filepath = new ArrayList<>();
    public static ArrayList<ImageData> imageData = new ArrayList<>();
}
