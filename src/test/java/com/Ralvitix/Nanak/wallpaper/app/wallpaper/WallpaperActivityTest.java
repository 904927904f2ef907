/*
 * Drives WallpaperActivity through Robolectric as a user would. Each test launches it as the
 * launcher does, then swipes, flings, clicks buttons or picks menu entries. It checks which item
 * ends up centred, what the preview shows, item scales and the wallpaper set. Tests move the main
 * looper by hand with idleFor or runOneTask, so scrolling and snapping advance as the tests tell
 * them to. Helpers build gestures from MotionEvents and find the centred child by its position.
 */
package com.Ralvitix.Nanak.wallpaper.app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.Ralvitix.Nanak.wallpaper.app.DiscreteScrollViewOptions;
import com.Ralvitix.Nanak.wallpaper.app.R;
import com.Ralvitix.Nanak.wallpaper.app.Start;
import com.Ralvitix.Nanak.wallpaper.app.library.DiscreteScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    private WallpaperActivity activity;
    private DiscreteScrollView picker;
    /**
     * Shadow of the main looper, through which the tests run scroll and snap frames.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void launch() throws ClassNotFoundException {
        activity = (WallpaperActivity) Start.launch();
        picker = activity.findViewById(R.id.wallpaper_picker);
    }

    @Test
    public void startsWithTheFirstOfTheWallpapersCentredAndPreviewed() {
        assertEquals(25, picker.getAdapter().getItemCount());
        assertCentred(0, R.drawable.wall_1);
        assertEquals("1", nameOf(0).getText().toString());
        assertEquals(View.VISIBLE, nameOf(0).getVisibility());
    }

    @Test
    public void swipingMovesThePreviewAndScalesItemsAwayFromTheCentre() {
        int width = itemView(0).getWidth();
        // A fifth of an item, held still, stays short of halfway, so snapping brings item 0 back
        // to the centre.
        swipe(width / 5, 400);
        looper.idleFor(Duration.ofSeconds(2));
        assertCentred(0, R.drawable.wall_1);
        assertEquals(View.VISIBLE, nameOf(0).getVisibility());

        // Four fifths passes halfway, so snapping carries on to item 1.
        swipe(width * 4 / 5, 400);
        looper.idleFor(Duration.ofSeconds(2));
        assertCentred(1, R.drawable.wall_2);
        assertEquals(View.VISIBLE, nameOf(1).getVisibility());
        // The centred item is at full scale, and its neighbours, one item width away, are expected
        // at 0.8.
        assertEquals(1f, itemView(1).getScaleX(), 0.01f);
        assertEquals(0.8f, itemView(0).getScaleX(), 0.01f);
        assertEquals(0.8f, itemView(2).getScaleY(), 0.01f);
        activity.findViewById(R.id.btnSetAsWallpaper).performClick();
        assertEquals(R.drawable.wall_2, wallpaperResource());
    }

    @Test
    public void flingingSlidesPastSeveralItems() {
        // 150 px in 20 ms with no hold is a fling; the name is expected hidden while the scroll is
        // still running.
        swipe(150, 0);
        assertEquals(View.INVISIBLE, nameOf(0).getVisibility());
        looper.idleFor(Duration.ofSeconds(5));

        // Past 1 shows the fling moved more than one item, which the snap clamp allows only with
        // slide-on-fling on.
        assertTrue(picker.getChildAdapterPosition(centredChild()) > 1);
    }

    @Test
    public void setsTheCentredWallpaperScaledToTheDisplay() {
        activity.findViewById(R.id.btnSetAsWallpaper).performClick();

        Bitmap wallpaper = wallpaper();
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), wallpaper.getWidth());
        assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight(), wallpaper.getHeight());
        // wallpaperResource traces the set bitmap back to the drawable it came from, so this
        // checks which wallpaper was used.
        assertEquals(R.drawable.wall_1, wallpaperResource());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeLeavesTheScreen() {
        activity.findViewById(R.id.home).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void smoothScrollsToThePickedPosition() {
        activity.findViewById(R.id.btn_smooth_scroll).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(25, popup.getMenu().size());
        // Id 9 is zero-based, so this picks the entry labelled 10 and expects wall_10 centred.
        popup.getMenu().performIdentifierAction(9, 0);
        // 30 s of clock covers nine items even at the longest transition time, 9 x 1000 ms.
        looper.idleFor(Duration.ofSeconds(30));

        assertCentred(9, R.drawable.wall_10);
    }

    @Test
    public void thePickedTransitionTimeTimesTheScroll() {
        activity.findViewById(R.id.btn_transition_time).performClick();
        // Item 3 is the 1000 ms entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(1000, DiscreteScrollViewOptions.getTransitionTime());

        picker.smoothScrollToPosition(1);
        // Timed from the first frame that moves it: a test may wait for frames that an earlier
        // test's clock scheduled.
        for (int left = itemView(0).getLeft(); itemView(0).getLeft() == left; ) {
            looper.runOneTask();
        }
        long start = SystemClock.uptimeMillis();
        while (picker.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            looper.runOneTask();
        }
        long took = SystemClock.uptimeMillis() - start;
        // One item at 1000 ms per item should take about 1000 ms; the window allows for frame
        // steps and the final snap.
        assertTrue("took " + took, took >= 900 && took < 1300);
        assertCentred(1, R.drawable.wall_2);
    }

    /** Drags the carousel left by dx; held still before release, it is no fling. */
    private void swipe(int dx, int holdMillis) {
        long start = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, start, 250);
        // Two moves 10 ms apart make the gesture a drag with velocity; x starts at 250, and y
        // stays at 50.
        touch(MotionEvent.ACTION_MOVE, start + 10, 250 - dx / 2);
        touch(MotionEvent.ACTION_MOVE, start + 20, 250 - dx);
        // A last move at the same x after holdMillis shows the finger at rest, so the release
        // brings no fling.
        touch(MotionEvent.ACTION_MOVE, start + 20 + holdMillis, 250 - dx);
        touch(MotionEvent.ACTION_UP, start + 30 + holdMillis, 250 - dx);
    }

    private void touch(int action, long time, int x) {
        // The event is recycled after dispatch, as MotionEvent.obtain expects.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, 50, 0);
        picker.dispatchTouchEvent(event);
        event.recycle();
    }

    private View centredChild() {
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            // Left plus right equals the view width only when the child's centre is at width / 2,
            // so the child must be exactly centred.
            if (child.getLeft() + child.getRight() == picker.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("no item is centred");
    }

    private void assertCentred(int position, int drawable) {
        assertEquals(position, picker.getChildAdapterPosition(centredChild()));
        ImageView preview = activity.findViewById(R.id.wallpaper_view);
        assertEquals(drawable, shadowOf(preview.getDrawable()).getCreatedFromResId());
    }

    private View itemView(int position) {
        return picker.getLayoutManager().findViewByPosition(position);
    }

    private TextView nameOf(int position) {
        return itemView(position).findViewById(R.id.wallpaper_name);
    }

    private Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private int wallpaperResource() {
        // The first shadow gives the bitmap the set one was made from, and the second gives the
        // resource that bitmap was decoded from.
        return shadowOf(shadowOf(wallpaper()).getCreatedFromBitmap()).getCreatedFromResId();
    }
}
