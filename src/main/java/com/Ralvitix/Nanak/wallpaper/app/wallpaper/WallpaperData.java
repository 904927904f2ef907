/*
 * Supplies the fixed catalogue of 25 wallpapers, named "1" to "25" and paired with drawables
 * wall_1 to wall_25, so the entry at list position p has the name p+1. get() builds a new instance
 * on every call, and getWallpapers builds a new list each time.
 */
package com.Ralvitix.Nanak.wallpaper.app.wallpaper;

import com.Ralvitix.Nanak.wallpaper.app.R;

import java.util.Arrays;
import java.util.List;

public class WallpaperData {

  public static WallpaperData get() {
    return new WallpaperData();
  }

  private WallpaperData() {
  }

  /**
   * Arrays.asList returns a fixed-size list: set works, but add or remove throws
   * UnsupportedOperationException, so callers cannot grow the catalogue through it.
   */
  public List<Wallpaper> getWallpapers() {
    return Arrays.asList(
        new Wallpaper("1", R.drawable.wall_1),
        new Wallpaper("2", R.drawable.wall_2),
        new Wallpaper("3", R.drawable.wall_3),
        new Wallpaper("4", R.drawable.wall_4),
        new Wallpaper("5", R.drawable.wall_5),
        new Wallpaper("6", R.drawable.wall_6),
        new Wallpaper("7", R.drawable.wall_7),
        new Wallpaper("8", R.drawable.wall_8),
        new Wallpaper("9", R.drawable.wall_9),
        new Wallpaper("10", R.drawable.wall_10),
        new Wallpaper("11", R.drawable.wall_11),
        new Wallpaper("12", R.drawable.wall_12),
        new Wallpaper("13", R.drawable.wall_13),
        new Wallpaper("14", R.drawable.wall_14),
        new Wallpaper("15", R.drawable.wall_15),
        new Wallpaper("16", R.drawable.wall_16),
        new Wallpaper("17", R.drawable.wall_17),
        new Wallpaper("18", R.drawable.wall_18),
        new Wallpaper("19", R.drawable.wall_19),
        new Wallpaper("20", R.drawable.wall_20),
        new Wallpaper("21", R.drawable.wall_21),
        new Wallpaper("22", R.drawable.wall_22),
        new Wallpaper("23", R.drawable.wall_23),
        new Wallpaper("24", R.drawable.wall_24),
        new Wallpaper("25", R.drawable.wall_25)
    );
  }
}
