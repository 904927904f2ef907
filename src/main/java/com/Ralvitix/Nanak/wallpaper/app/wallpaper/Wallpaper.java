/*
 * Immutable pair of a display name and the drawable resource id of its image, both set once in the
 * constructor.
 */
package com.Ralvitix.Nanak.wallpaper.app.wallpaper;

public class Wallpaper {

  private final String wallpaperName;
  private final int wallpaperIcon;

  public Wallpaper(String wallpaperName, int wallpaperIcon) {
    this.wallpaperName = wallpaperName;
    this.wallpaperIcon = wallpaperIcon;
  }

  public String getWallpaperName() {
    return wallpaperName;
  }

  public int getWallpaperIcon() {
    return wallpaperIcon;
  }
}
