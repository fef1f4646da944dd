package com.tellerel.house.model.login;

/**
 * Answer of customerlogin/applogin. Nothing reads its members, so it holds none.
 */
public class MainPojo {
}
