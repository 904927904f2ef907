/*
 * Holds one promoted app, filled through setters; the package and icon id can be read back, while
 * the title has no getter here.
 */
package com.Ralvitix.Nanak.wallpaper.app.model;

/**
 * One promoted app: its market package, title and icon drawable.
 */
public class AppsModel {

    private String appPackage;
    private String appTitle;
    private int imageId;

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
