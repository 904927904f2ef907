/*
 * Binds a list of AppsModel entries to RecyclerView rows, loading each icon with Glide and opening
 * a market details page for the entry's package when a row is tapped. The list arrives after
 * construction through setContentList, and layoutType, fixed at construction, picks the layout
 * every row inflates.
 */
package com.Ralvitix.Nanak.wallpaper.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Ralvitix.Nanak.wallpaper.app.R;
import com.Ralvitix.Nanak.wallpaper.app.model.AppsModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MoreAppsAdapter  extends RecyclerView.Adapter<MoreAppsAdapter.AppsViewHolder>{

    Context context;
    LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 0 until setContentList supplies entries.
     */
    ArrayList<AppsModel> apps_list=new ArrayList<>();
    /**
     * 1 inflates apps_item_row and 2 inflates item_dialog; the holder looks up app_icon in
     * whichever one is used.
     */
    int layoutType ;

    public MoreAppsAdapter(Context context,int layoutType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutType = layoutType;
    }

    /**
     * Keeps the caller's list reference instead of copying it, and notifies the range 0 to the new
     * size, e.g. 0 to 17 for the list AppsUtils builds.
     */
    public void setContentList(ArrayList<AppsModel> apps_list) {
        this.apps_list = apps_list;
        notifyItemRangeChanged(0,apps_list.size());
    }

    @Override
    public AppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(layoutType==1){
            view = inflater.inflate(R.layout.apps_item_row, parent, false);
        }
        else if(layoutType==2){
            view = inflater.inflate(R.layout.item_dialog, parent, false);
        }

        return new AppsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppsViewHolder holder, int position) {

        // Final so the click listener created below can capture this row's model.
        final AppsModel model = apps_list.get(position);
        Glide.with(context).load(model.getImageId()).into(holder.appIcon);

        // set on item click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because context may not be an Activity, and starting an
                // activity from a non-Activity context requires this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The market URI carries the package name as its id query, so a store app can
                // resolve it; with no app to handle it, startActivity throws
                // ActivityNotFoundException.
                intent.setData(Uri.parse("market://details?id="+model.getAppPackage()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps_list.size();
    }

    public class AppsViewHolder extends RecyclerView.ViewHolder{

        ImageView appIcon;

        public AppsViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row only reloads the image.
            appIcon = itemView.findViewById(R.id.app_icon);
        }
    }
}
