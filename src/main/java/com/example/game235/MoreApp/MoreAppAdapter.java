/*
 * Fills a RecyclerView with a list of apps, one row per model. Each row shows the app's name and a
 * logo loaded through Glide. Tapping the logo opens the app's link with an ACTION_VIEW intent. The
 * inflater is created once from the activity in the constructor and reused for every row. The list
 * is kept by reference, so getItemCount follows its current size.
 */
package com.example.game235.MoreApp;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.game235.R;

import java.util.List;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {
    LayoutInflater inflater;
    MoreAppActivity moreAppActivity;
    List<MoreAppModel> app_list;

    public MoreAppAdapter( MoreAppActivity moreAppActivity,  List<MoreAppModel> app_list) {
        this.moreAppActivity = moreAppActivity;
        this.app_list = app_list;
        inflater = LayoutInflater.from(moreAppActivity);
    }

    @Override
    public MoreAppAdapter.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType){
        // Passing parent with false takes layout params from the RecyclerView without attaching
        // the row, since the RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.list_appstore_splash, parent, false);
        return new MoreAppAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final  MoreAppAdapter.ViewHolder holder,  final int position) {
        MoreAppModel moreAppModel = app_list.get(position);
        holder.txtname.setText(moreAppModel.getApp_name());
        // centerCrop scales the logo to fill the ImageView and crops whatever overflows.
        Glide.with(moreAppActivity).load(moreAppModel.getApp_logo_url()).centerCrop().into(holder.imglogo);
        holder.imglogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The link is read through the position captured when this row was bound, not
                    // the holder's current adapter position.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app_list.get(position).getApp_link()));
                    moreAppActivity.startActivity(intent);
                } catch (Exception e) {
                    // If no installed app can handle the URI, startActivity throws and a short
                    // toast is shown instead of crashing.
                    Toast.makeText(moreAppActivity, "App Not Found", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return app_list.size();
    }

    /**
     * Looks up the logo and name views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imglogo;
        TextView txtname;

        public ViewHolder(View itemView) {
            super(itemView);
            imglogo = (ImageView) itemView.findViewById(R.id.imglogo);
            txtname = (TextView) itemView.findViewById(R.id.txtname);

        }
    }
}
