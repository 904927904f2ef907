package com.Ralvitix.Nanak.wallpaper.app.library.transform;

import android.view.View;

/**
 * The interface that provides transformation Views according to a current scroll position per View.
 */
public interface DiscreteScrollItemTransformer {

    /**
     * Provides transformation for an item from the {@link android.support.v7.widget.RecyclerView}.
     *
     * @param item     the item from {@link android.support.v7.widget.RecyclerView}.
     * @param position the position of the item relative to the center of the <code>DiscreteScrollView</code>.
     */
    void transformItem(View item, float position);
}
