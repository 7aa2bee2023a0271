/*
 * Builds one MoreAppModel for each index of three parallel string arrays (names, logo URLs, links)
 * and shows them as a vertical list through MoreAppAdapter. It also keeps the ad unit id constants
 * as public static fields.
 */
package com.example.game235.MoreApp;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.game235.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists other apps from the more_app_* string arrays. Also holds the ad unit ids, which are
 * placeholders.
 */
public class MoreAppActivity extends Activity {
    public static final String GOOGLE_B = "google-banner-unit-placeholder";
    public static final String GOOGLE_I = "google-interstitial-unit-placeholder";
    public static final String GOOGLE_II = "google-interstitial-unit-2-placeholder";
    public static final String FACEBOOK_B = "facebook-banner-placement-placeholder";
    public static final String FACEBOOK_I = "facebook-interstitial-placement-placeholder";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        String[] names = getResources().getStringArray(R.array.more_app_names);
        String[] logos = getResources().getStringArray(R.array.more_app_logos);
        String[] links = getResources().getStringArray(R.array.more_app_links);
        List<MoreAppModel> app_list = new ArrayList<MoreAppModel>();
        // The arrays are matched by index and names sets the count, so logos and links need at
        // least as many entries as names or the loop throws ArrayIndexOutOfBoundsException; any
        // extra entries in them are ignored.
        for (int i = 0; i < names.length; i++) {
            app_list.add(new MoreAppModel(names[i], logos[i], links[i]));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A RecyclerView lays out no rows without a layout manager; LinearLayoutManager stacks
        // them vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MoreAppAdapter(this, app_list));
    }
}
