/*
 * Scales each carousel item by its distance from the centre. DiscreteScrollView calls
 * transformItem with the item's offset in item widths, and the Builder sets the minimum scale.
 */
package com.Ralvitix.Nanak.wallpaper.app.library.transform;

import android.view.View;

/**
 * Shrinks items away from the centre: the centred item keeps its full size, an item one item
 * width or more away is at the minimum scale, and the scale falls linearly between.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        // The sign is dropped, so both sides shrink alike: with minScale 0.8, position -0.5 gives
        // closeness 0.5 and scale 0.9.
        float closeness = 1f - Math.min(Math.abs(position), 1f);
        float scale = minScale + (1f - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        /**
         * build returns this same instance, so a later setMinScale also changes a transformer
         * already built.
         */
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
