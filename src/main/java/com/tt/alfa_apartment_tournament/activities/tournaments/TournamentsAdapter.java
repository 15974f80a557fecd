/*
 * Feeds a RecyclerView with one card per tournament from a list the caller supplies. Each row
 * inflates adap_tournaments once, and ViewHolder caches its views so that binding only sets
 * values. onBindViewHolder reads the item at the given position, loads its image with Glide behind
 * a placeholder, and shows the name, the apartment name and a formatted from–to date range. It
 * then colours the registration status. The adapter holds the caller's list by reference, so later
 * changes to that list appear once the caller notifies the adapter.
 */
package com.tt.alfa_apartment_tournament.activities.tournaments;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.api.response_model.TournamentsListResponse;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoLightTextView;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoRegularTextView;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

import java.util.ArrayList;
import java.util.List;

public class TournamentsAdapter extends RecyclerView.Adapter<TournamentsAdapter.ViewHolder> {

    /**
     * The empty list is always replaced by the constructor argument, which may be null;
     * getItemCount guards against that.
     */
    List<TournamentsListResponse.TournamentsData> tournamentsArray = new ArrayList<>();
    Context context;

    public TournamentsAdapter(Context context, List<TournamentsListResponse.TournamentsData> tournamentsArray) {
        this.context = context;
        this.tournamentsArray = tournamentsArray;
    }

    @Override
    public TournamentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it to the parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adap_tournaments, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TournamentsAdapter.ViewHolder holder, final int position) {

        // A null entry binds nothing, so a recycled holder keeps showing whatever the previous row
        // put into it.
        if (tournamentsArray.get(position) != null) {
            final TournamentsListResponse.TournamentsData params = tournamentsArray.get(position);
            Glide.with(context)
                    .load(params.getImageUrl())
                    .placeholder(R.mipmap.ic_apartment_one)
                    .into(holder.imgTournament);

            holder.tvTournamentName.setText(params.getTournamentName());
            holder.tvTournamentAddress.setText(params.getAppartmentName());
            holder.tvTournamentDuration.setText(MyFunctions.myDateFormatter(params.getFromDate()) + " - " + MyFunctions.myDateFormatter(params.getToDate()));

            // Only the exact string "1" counts as open; null, "0" or any other value shows
            // Registration Closed in red.
            if (params.getIsRegOpen() != null && params.getIsRegOpen().equals("1")) {
                holder.tvRegistrationStatus.setTextColor(ContextCompat.getColor(context,R.color.green));
                holder.tvRegistrationStatus.setText("Registration Open");
            } else {
                holder.tvRegistrationStatus.setTextColor(ContextCompat.getColor(context,R.color.red));
                holder.tvRegistrationStatus.setText("Registration Closed");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with a null list.
        return tournamentsArray != null ? tournamentsArray.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RobotoLightTextView tvTournamentName, tvTournamentAddress, tvTournamentDuration;
        RobotoRegularTextView tvRegistrationStatus;
        ImageView imgTournament;

        public ViewHolder(final View itemView) {

            super(itemView);
            // Each cast assumes the view with that id in adap_tournaments has that type; otherwise
            // construction throws ClassCastException.
            tvTournamentName = (RobotoLightTextView) itemView.findViewById(R.id.tvTournamentName);
            tvTournamentAddress = (RobotoLightTextView) itemView.findViewById(R.id.tvTournamentAddress);
            tvTournamentDuration = (RobotoLightTextView) itemView.findViewById(R.id.tvTournamentDuration);
            tvRegistrationStatus = (RobotoRegularTextView) itemView.findViewById(R.id.tvRegistrationStatus);
            imgTournament = (ImageView) itemView.findViewById(R.id.imgTournament);
        }
    }
}
