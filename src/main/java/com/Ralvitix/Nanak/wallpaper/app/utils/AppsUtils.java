/*
 * Builds a list of AppsModel entries, the type MoreAppsAdapter binds, from three parallel arrays:
 * icon drawable ids, display titles and store package names. getAllApps walks them by index and
 * turns entry i of each array into one model, so the three arrays must stay the same length and in
 * the same order. The stored context is not read by the shown code.
 */
package com.Ralvitix.Nanak.wallpaper.app.utils;

import android.content.Context;

import com.Ralvitix.Nanak.wallpaper.app.R;
import com.Ralvitix.Nanak.wallpaper.app.model.AppsModel;

import java.util.ArrayList;

public class AppsUtils {

    Context context;
    /**
     * Kept as a field rather than created per call, so entries accumulate across calls to
     * getAllApps.
     */
    ArrayList<AppsModel> apps_list = new ArrayList<AppsModel>();

    /**
     * Entry i here is the icon for title i and package i below; the loop length comes from this
     * array alone.
     */
    private int appicons[] = {
            R.drawable.ic_real_halloween_live,
            R.drawable.icon_halloween_app_locker,
            R.drawable.icon_hallowen,
            R.drawable.ic_muharram_wallpaper,
            R.drawable.ic_diwali,
            R.drawable.icon_muharran,
            R.drawable.ic_ashura,
            R.drawable.ic_pattern_lock,
            R.drawable.icon_army_uniform,
            R.drawable.ic_body_builder,
            R.drawable.fainal_icon,
            R.drawable.ic_nishan_e_haider,
            R.drawable.ic_eid_mubarak,
            R.drawable.icon_goat,
            R.drawable.ic_pak_flags,
            R.drawable.ic_ind_flag,
            R.drawable.ic_mehndi_designs
    };

    /**
     * Each title is stored on its model alongside the icon and package at the same index.
     */
    private String appsTitle[] = {"real halloween photo frames 2017",
            "halloween pattern locker",
            "halloween photo frames HD: horror celebration",
            "Latest live karbala walpaper",
            "happy diwali wallpaper 3d",
            "best muharram photo editing free",
            "best muharram wallpapers live hd",
            "latest pattern screen lock with pictures",
            "Latest Army Uniform Photo Editor",
            "Best body builder face change editing pro",
            "Latest Army Wallpapers And Backgrounds Images",
            "Pak Army Martyrs Day: Nishan E Haider",
            "Latest Eid Mubarak Photo Frame",
            "Bakra Eid Qurbani Ke Masail Guide",
            "Pak Flag Photo Frame For Pictures Free App",
            "Ind Flag Photo Frame For Pictures Free Apps",
            "New Mehndi Designs Latest Images"
    };

    /**
     * Each value becomes the id query in the market URI that MoreAppsAdapter opens on a tap.
     */
    private String appsPackage[] = {"com.ah.halloween.photos.editor.live.apps",
            "com.ah.halloween.pattern.lock.apps",
            "com.ah.halloween.photo.frames.free.apps",
            "com.ah.ashura.wallpaper.free.apps",
            "com.ah.diwali.wallpapers.free.apps",
            "com.ah.muharram.photo.frame.apps",
            "com.ah.muharram.wallpapers.karbala.apps",
            "com.ah.fancy.pattern.lock.apps",
            "com.ah.army.uniform.suit.photo.apps",
            "com.army.face.changer.camera.app",
            "com.ah.army.wallpapers.hd.app",
            "com.ah.pak.army.nishan.e.haider",
            "com.ah.eid.mubarak.photo.frame",
            "com.ah.masail.e.qurbani.sunnat",
            "com.ah.pakistan.flag.photo.frame.apps",
            "com.ah.Indian.flag.photo.frame.apps",
            "com.ah.latest.mehndi.designs.image"
    };



    public AppsUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call appends all 17 entries to the same field list and returns it, so calling twice
     * yields 34 entries with every app listed twice.
     */
    public ArrayList<AppsModel> getAllApps() {

        // Bounded by appicons.length; if the title or package array were shorter, the first
        // missing index would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < appicons.length; i++) {
            AppsModel app = new AppsModel();
            app.setAppPackage(appsPackage[i]);
            app.setAppTitle(appsTitle[i]);
            app.setImageId(appicons[i]);
            apps_list.add(app);
        }
        return apps_list;
    }

}
