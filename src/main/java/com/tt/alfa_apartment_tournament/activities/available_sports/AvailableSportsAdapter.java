/*
 * Shows sports in a RecyclerView, one row per entry, each with a circular icon loaded from a URL,
 * the name and a short description. Rows are inflated once per holder and filled on bind. A tap on
 * a row passes its position back to the AvailableSports screen through onListItemClick. The list
 * given to the constructor is kept as the same reference, so the caller and the adapter share its
 * items.
 */
package com.tt.alfa_apartment_tournament.activities.available_sports;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.api.response_model.AvailableSportsResponse;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoLightTextView;
import com.tt.alfa_apartment_tournament.utils.CropCircleTransformation;
import com.tt.alfa_apartment_tournament.utils.CustomTouchListener;

import java.util.ArrayList;
import java.util.List;

public class AvailableSportsAdapter extends RecyclerView.Adapter<AvailableSportsAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, which may be null. getItemCount
     * treats null as zero rows.
     */
    List<AvailableSportsResponse.AvaiableSportsDatas> sportsArray = new ArrayList<>();
    AvailableSports context;

    public AvailableSportsAdapter(AvailableSports context, List<AvailableSportsResponse.AvaiableSportsDatas> sportsArray) {
        this.sportsArray = sportsArray;
        this.context = context;
    }


    @Override
    public AvailableSportsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adap_available_sports, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(AvailableSportsAdapter.ViewHolder holder, final int position) {

        // A null entry is skipped, leaving that row's views unchanged.
        if (sportsArray.get(position) != null) {
            AvailableSportsResponse.AvaiableSportsDatas params = sportsArray.get(position);
            // The placeholder shows until the image loads, and the circle crop applies to the
            // loaded bitmap.
            Glide.with(this.context).load(params.getIconUrl()).bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.drawable.ic_table_tennis).into(holder.imgSports);

            holder.tvSportName.setText(params.getSportName());
            holder.tvSportDescription.setText(params.getShortDesc());

            // odd rows are indented to give a staggered look
            if (position % 2 != 0){
                // Padding is reset on even rows because holders are recycled. Otherwise a holder
                // indented at position 1 would stay indented when reused for position 2. The 100
                // is in pixels.
                holder.wholeLayout.setPadding(100, 0, 0, 0);
            } else {
                holder.wholeLayout.setPadding(0, 0, 0, 0);
            }

            holder.wholeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is passed back, so tapping the third row
                    // sends 2.
                    context.onListItemClick(position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return sportsArray != null ? sportsArray.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RobotoLightTextView tvSportName, tvSportDescription;
        ImageView imgSports;
        RelativeLayout wholeLayout;
        public ViewHolder(View v) {
            super(v);

            // Views are looked up once per holder, not on every bind.
            tvSportName = (RobotoLightTextView) v.findViewById(R.id.tvSportName);
            tvSportDescription = (RobotoLightTextView) v.findViewById(R.id.tvSportDescription);
            imgSports = (ImageView) v.findViewById(R.id.imgSports);
            wholeLayout = (RelativeLayout) v.findViewById(R.id.wholeLayout);

            // Only the two text views get the touch listener, not the row or the icon.
            tvSportName.setOnTouchListener(new CustomTouchListener());
            tvSportDescription.setOnTouchListener(new CustomTouchListener());
        }


    }


}
