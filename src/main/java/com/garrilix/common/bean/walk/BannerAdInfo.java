/*
 * Describes one banner ad entry by name, title, apk_pkg_name and an int weight, all read-only
 * through getters.
 */
package com.garrilix.common.bean.walk;

public class BannerAdInfo {
    private String name;
    private String title;
    private String apk_pkg_name;
    private int weight;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getApk_pkg_name() {
        return apk_pkg_name;
    }

    public int getWeight() {
        return weight;
    }
}
