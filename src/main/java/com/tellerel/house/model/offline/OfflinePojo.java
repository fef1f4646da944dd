package com.tellerel.house.model.offline;

/**
 * Answer of customerlogin/appoffline. Nothing reads its members, so it holds none.
 */
public class OfflinePojo {
}
