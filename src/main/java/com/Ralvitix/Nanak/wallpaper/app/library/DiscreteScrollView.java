/*
 * Turns RecyclerView into a horizontal carousel. A LinearLayoutManager lays the items out, a
 * LinearSnapHelper settles each scroll on the item nearest the centre, and onLayout pads both
 * sides so any item can be centred. currentPosition holds the centred item: scrollToPosition and
 * each settled scroll update it, and onLayout or onScrollStateChanged then tell the
 * OnItemChangedListeners. While it moves, onScrolled reports progress toward a neighbour, and
 * every layout and scroll step passes each child's offset from the centre to the optional item
 * transformer.
 */
package com.Ralvitix.Nanak.wallpaper.app.library;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.Ralvitix.Nanak.wallpaper.app.library.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/** A horizontal row of items; each scroll settles with an item centred, the current one. */
@SuppressWarnings("unchecked")
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper;
    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private boolean slideOnFling;
    private int itemTransitionTimeMillis = 150;
    /**
     * Adapter position of the centred item; starts at 0 and changes only in scrollToPosition and
     * when a scroll settles on another item.
     */
    private int currentPosition;
    // Set until the listeners hear of a current item that was chosen without a scroll.
    private boolean currentItemChangePending = true;
    /**
     * Set on the first non-idle state and cleared once the view settles centred, so onScrollStart
     * and onScrollEnd fire once per gesture, though the state passes through dragging and
     * settling.
     */
    private boolean scrolling;

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(LayoutManager manager, int velocityX, int velocityY) {
                int target = super.findTargetSnapPosition(manager, velocityX, velocityY);
                // NO_POSITION and slide-on-fling pass through unchanged; otherwise the target is
                // clamped to a neighbour of the current item, e.g. current 4 and target 9 give 5.
                if (slideOnFling || target == NO_POSITION) {
                    return target;
                }
                return Math.max(currentPosition - 1, Math.min(currentPosition + 1, target));
            }
        };
        // Attaching makes the helper take over flings and, once scrolling stops, scroll the
        // nearest item to the centre.
        snapHelper.attachToRecyclerView(this);
    }

    /** True lets a fling pass several items; false moves it one item at most. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        onItemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    @Override
    public void scrollToPosition(int position) {
        // Only a real change marks the listeners as due; the next onLayout sends the notice, once
        // the target item has been laid out.
        if (position != currentPosition) {
            currentPosition = position;
            currentItemChangePending = true;
        }
        super.scrollToPosition(position);
    }

    /** Scrolls to the position, spending the item transition time on each item passed. */
    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                // The padding puts the start of the visible space where an item is centred.
                return SNAP_TO_START;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Time grows with distance in item widths: at 1000 ms and 300-px items, dx 600
                // gives 2000 ms. The width is the first attached child's, so items are taken as
                // equal width and one must be attached.
                return (int) Math.ceil((double) itemTransitionTimeMillis * Math.abs(dx) / getChildAt(0).getWidth());
            }

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                // Deceleration keeps the same rate, so the whole scroll holds that pace instead of
                // the longer time LinearSmoothScroller would give the final stretch.
                return calculateTimeForScrolling(dx);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // With no children there is no item width to centre on, so padding, transforms and the
        // pending notice wait for a later layout.
        if (getChildCount() == 0) {
            return;
        }
        // E.g. a 1080-px view with 700-px items gets 190 px on each side, which puts the first
        // item's centre at 540, the view's centre.
        int padding = (getWidth() - getChildAt(0).getWidth()) / 2;
        if (padding != getPaddingLeft()) {
            // Lets the first and last items reach the centre, then lays the current item out there.
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            super.scrollToPosition(currentPosition);
            // A second pass places the children with the new padding now, so transformItems below
            // sees final positions.
            super.onLayout(changed, l, t, r, b);
        }
        transformItems();
        // Runs after the transform, so listeners see the item as drawn; the flag starts set, so
        // the first layout with children announces position 0.
        if (currentItemChangePending) {
            currentItemChangePending = false;
            notifyCurrentItemChanged();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only the first non-idle state after rest sends onScrollStart, naming the item that was
        // current before the move.
        if (state != SCROLL_STATE_IDLE) {
            if (!scrolling) {
                scrolling = true;
                for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
                    listener.onScrollStart(findViewHolderForAdapterPosition(currentPosition), currentPosition);
                }
            }
            return;
        }
        View centred = snapHelper.findSnapView(layoutManager);
        // Away from the centre the snap helper scrolls on; the scroll ends once that settles.
        if (!scrolling || centred == null
                || snapHelper.calculateDistanceToFinalSnap(layoutManager, centred)[0] != 0) {
            return;
        }
        scrolling = false;
        int position = getChildAdapterPosition(centred);
        for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
            listener.onScrollEnd(getChildViewHolder(centred), position);
        }
        // onScrollEnd is sent even when the scroll came back to the same item; the item change is
        // sent only when the centred position differs.
        if (position != currentPosition) {
            currentPosition = position;
            notifyCurrentItemChanged();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        transformItems();
        if (dx == 0) {
            return;
        }
        View current = layoutManager.findViewByPosition(currentPosition);
        // progress is the current item's offset from the centre in item widths, clamped to [-1,
        // 1]. When that item is no longer attached, -sign(dx) is used, full progress the way the
        // content moves. Dragging left half an item gives dx > 0 and progress -0.5.
        float progress = current == null ? -Math.signum(dx) : Math.max(-1f, Math.min(1f, positionOf(current)));
        // Negative progress means the next item is coming in, positive the previous one; at
        // exactly 0 the scroll direction decides, so 0 with dx > 0 gives currentPosition + 1.
        int newIndex = currentPosition + (progress < 0 || progress == 0 && dx > 0 ? 1 : -1);
        ViewHolder currentHolder = findViewHolderForAdapterPosition(currentPosition);
        // Either holder is null when its position isn't attached.
        ViewHolder newHolder = findViewHolderForAdapterPosition(newIndex);
        for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
            listener.onScroll(progress, currentPosition, newIndex, currentHolder, newHolder);
        }
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets its own offset, so the centred item receives about 0 and its
            // neighbours about -1 and 1.
            itemTransformer.transformItem(getChildAt(i), positionOf(getChildAt(i)));
        }
    }

    /** The child's distance from the centre in item widths, below 0 left of it. */
    private float positionOf(View child) {
        float childCentre = (child.getLeft() + child.getRight()) / 2f;
        // E.g. a 700-px child centred at 190 in a 1080-px view gives (190 - 540) / 700 = -0.5.
        return (childCentre - getWidth() / 2f) / child.getWidth();
    }

    private void notifyCurrentItemChanged() {
        // The holder is null if the current position isn't attached, which the listener's
        // @Nullable allows.
        ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
        for (OnItemChangedListener listener : onItemChangedListeners) {
            listener.onCurrentItemChanged(holder, currentPosition);
        }
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {

        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        /**
         * scrollPosition runs from 0 at the current item to -1 at the next one, or 1 at the
         * previous one; newIndex names that one and may lie past either end.
         */
        void onScroll(float scrollPosition, int currentIndex, int newIndex,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {

        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
