// Stand-in for an SDK 36 class that Robolectric's wallpaper shadow needs on SDK 35.
package android.app.wallpaper;

/**
 * Has no members, unlike the platform class.
 */
public class WallpaperDescription {
}
