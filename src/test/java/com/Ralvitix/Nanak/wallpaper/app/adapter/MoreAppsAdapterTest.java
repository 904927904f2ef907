/*
 * Checks MoreAppsAdapter for layout types 1 and 2. Each pass puts the apps from AppsUtils into a
 * 4-column grid inside a bare Robolectric activity and waits for the icons. It then taps each item
 * in turn and checks the intent it starts. A fresh activity and grid per pass keep the two types
 * from sharing views or started intents.
 */
package com.Ralvitix.Nanak.wallpaper.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.Ralvitix.Nanak.wallpaper.app.R;
import com.Ralvitix.Nanak.wallpaper.app.model.AppsModel;
import com.Ralvitix.Nanak.wallpaper.app.utils.AppsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsAdapterTest {

    @Test
    public void listsThePromotedAppsAndOpensTheTappedOnesMarketPage() throws InterruptedException {
        for (int layoutType = 1; layoutType <= 2; layoutType++) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            RecyclerView recyclerView = new RecyclerView(activity);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            MoreAppsAdapter adapter = new MoreAppsAdapter(activity, layoutType);
            ArrayList<AppsModel> apps = new AppsUtils(activity).getAllApps();
            adapter.setContentList(apps);
            recyclerView.setAdapter(adapter);
            activity.setContentView(recyclerView);
            // Glide decodes on its own threads and hands each icon to the main thread.
            for (int tries = 0; loadedIcons(recyclerView) < 17; tries++) {
                assertTrue("Glide did not load all icons", tries < 500);
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int i = 0; i < apps.size(); i++) {
                // Child index stands for adapter index here, since the grid attaches the items in
                // order from the first.
                recyclerView.getChildAt(i).performClick();
                // Taking the next started intent removes it, so each tap is checked against its
                // own intent.
                Intent intent = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals("market://details?id=" + apps.get(i).getAppPackage(), intent.getDataString());
                // An exact match: NEW_TASK must be the only flag set.
                assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
            }
        }
    }

    private static int loadedIcons(RecyclerView recyclerView) {
        int loaded = 0;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ImageView icon = recyclerView.getChildAt(i).findViewById(R.id.app_icon);
            // An icon counts once its ImageView holds any drawable.
            loaded += icon.getDrawable() != null ? 1 : 0;
        }
        return loaded;
    }
}
