/*
 * Feeds the wallpaper list into the carousel. Each position gets a card layout, and binding sets
 * the card's picture and name from the Wallpaper at that index. The ViewHolder keeps both views
 * and lets callers hide or show the name, and every bind makes it visible again.
 */
package com.Ralvitix.Nanak.wallpaper.app.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Ralvitix.Nanak.wallpaper.app.R;

import java.util.List;

/** The carousel's cards: each wallpaper's picture with its name over it. */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {

    /**
     * Kept as given, not copied, so the count follows the caller's list; the adapter is not told
     * when that list changes.
     */
    private final List<Wallpaper> data;

    public WallpaperAdapter(List<Wallpaper> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wallpaper_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Wallpaper wallpaper = data.get(position);
        holder.image.setImageResource(wallpaper.getWallpaperIcon());
        holder.name.setText(wallpaper.getWallpaperName());
        // A recycled card may come back with its name hidden by an earlier scroll.
        holder.showText();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Found once per holder, so rebinding while scrolling doesn't search the card again.
            image = itemView.findViewById(R.id.wallpaper_image);
            name = itemView.findViewById(R.id.wallpaper_name);
        }

        public void showText() {
            name.setVisibility(View.VISIBLE);
        }

        public void hideText() {
            // INVISIBLE keeps the name's space in the layout, so hiding it doesn't move the
            // picture.
            name.setVisibility(View.INVISIBLE);
        }
    }
}
