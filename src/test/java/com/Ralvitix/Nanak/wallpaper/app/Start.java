/*
 * Boots the app under Robolectric the way the launcher would. launch resolves the activity named
 * by the package's launch intent, runs it through setup and then drains the main looper. The test
 * prints what that screen shows, and other tests call launch to start from the same state.
 */
package com.Ralvitix.Nanak.wallpaper.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric, as the launcher does, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loading the class by name keeps the test from fixing which activity the manifest marks
        // as the launcher.
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
        // Runs work posted during setup, so callers find the screen as it stands once that work is
        // done.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = launch();
        RecyclerView picker = activity.findViewById(R.id.wallpaper_picker);
        ImageView preview = activity.findViewById(R.id.wallpaper_view);
        // The ImageView holds only a Drawable, so its shadow is asked which resource it was made
        // from.
        int shown = shadowOf(preview.getDrawable()).getCreatedFromResId();
        System.out.println(activity.getClass().getSimpleName() + " shows " + picker.getAdapter().getItemCount()
                + " wallpapers, previewing " + activity.getResources().getResourceEntryName(shown));
    }
}
