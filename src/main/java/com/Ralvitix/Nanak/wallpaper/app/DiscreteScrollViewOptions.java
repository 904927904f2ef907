/*
 * Gives the user two menus for a DiscreteScrollView. A popup smooth-scrolls the view to a chosen
 * position, and a dialog sets the item transition time. The picked time is kept in a static field,
 * so getTransitionTime reports it to any caller, and the same pick is also pushed to the view at
 * once.
 */
package com.Ralvitix.Nanak.wallpaper.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.Ralvitix.Nanak.wallpaper.app.library.DiscreteScrollView;

/** Carousel options the user picks; the transition time holds while the app runs. */
public class DiscreteScrollViewOptions {

    private static final int[] TRANSITION_TIMES = {150, 300, 600, 1000};

    /**
     * Starts at 150 ms, the same as the view's own default, until configureTransitionTime records
     * a pick.
     */
    private static int transitionTime = TRANSITION_TIMES[0];

    public static int getTransitionTime() {
        return transitionTime;
    }

    /** A popup at the anchor lists the positions, numbered from 1; picking one scrolls there. */
    public static void smoothScrollToUserSelectedPosition(final DiscreteScrollView scrollView, View anchor) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < scrollView.getAdapter().getItemCount(); i++) {
            // Item id and order are the zero-based adapter position, so the click handler passes
            // the id straight to smoothScrollToPosition; only the title adds 1, so id 9 reads
            // "10".
            popupMenu.getMenu().add(Menu.NONE, i, i, String.valueOf(i + 1));
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                scrollView.smoothScrollToPosition(item.getItemId());
                return true;
            }
        });
        popupMenu.show();
    }

    public static void configureTransitionTime(final DiscreteScrollView scrollView) {
        String[] labels = new String[TRANSITION_TIMES.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = TRANSITION_TIMES[i] + " ms";
        }
        new AlertDialog.Builder(scrollView.getContext())
                .setTitle("Transition time")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped label, and the labels were built in
                        // TRANSITION_TIMES order, so index 3 gives 1000 ms.
                        transitionTime = TRANSITION_TIMES[which];
                        scrollView.setItemTransitionTimeMillis(transitionTime);
                    }
                })
                .show();
    }
}
