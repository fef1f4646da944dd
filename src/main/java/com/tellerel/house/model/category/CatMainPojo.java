package com.tellerel.house.model.category;

/**
 * Answer of customerlogin/appgallery. Nothing reads its members, so it holds none.
 */
public class CatMainPojo {
}
