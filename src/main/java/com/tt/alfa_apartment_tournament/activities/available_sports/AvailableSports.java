/*
 * Shows the sports of the tournament picked earlier and sends a tap to one of two screens.
 * onCreate binds the adapter to the sports list once. onResume calls getSports on every return,
 * and getSports refills that same list from the server, so the adapter shows new rows without
 * being rebuilt. onListItemClick reads the tapped entry from the list, stores its id in shared
 * preferences, and then chooses ScoreSummary or CreateTeam by the entry's team flag.
 */
package com.tt.alfa_apartment_tournament.activities.available_sports;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.activities.create_team.CreateTeam;
import com.tt.alfa_apartment_tournament.activities.score_summary.ScoreSummary;
import com.tt.alfa_apartment_tournament.api.request_model.AvailableSportsRequest;
import com.tt.alfa_apartment_tournament.api.response_model.AvailableSportsResponse;
import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sports of the chosen tournament. A sport leads to CreateTeam, or to its score summary once
 * the user has a team in it. The list is asked for on every resume, so a team just made shows.
 */
public class AvailableSports extends AppCompatActivity {

    RecyclerView recyclerView;
    AVLoadingIndicatorView loading;
    /**
     * The adapter holds this list by reference, so it must be changed in place (clear and addAll)
     * and never replaced, or the adapter keeps showing the old rows.
     */
    List<AvailableSportsResponse.AvaiableSportsDatas> sports = new ArrayList<>();
    AvailableSportsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AvailableSportsAdapter(this, sports);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSports();
    }

    /**
     * The list is cleared and refilled only on a successful answer. On an unsuccessful answer or a
     * network error the previous rows stay and a toast shows the message. A null body, as for an
     * HTTP error status, only hides the spinner.
     */
    private void getSports() {
        loading.setVisibility(View.VISIBLE);
        Call<AvailableSportsResponse> call = MyFunctions.ApiInterfaceWithConverter(getApplicationContext())
                .getAvailableSports(new AvailableSportsRequest(getApplicationContext()));
        call.enqueue(new Callback<AvailableSportsResponse>() {
            @Override
            public void onResponse(Call<AvailableSportsResponse> call, Response<AvailableSportsResponse> response) {
                loading.setVisibility(View.GONE);
                AvailableSportsResponse object = response.body();
                if (object != null) {
                    if (object.getSuccess()) {
                        // Clearing first keeps repeated resumes from stacking duplicate rows.
                        sports.clear();
                        sports.addAll(object.getParameters());
                        adapter.notifyDataSetChanged();
                    } else {
                        MyFunctions.toastShort(getApplicationContext(), object.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AvailableSportsResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                MyFunctions.toastShort(getApplicationContext(), t.getMessage());
            }
        });
    }

    /**
     * position indexes sports, the list the adapter was given. The id is stored before the next
     * screen starts so that screen can read it back from preferences. The player count and the
     * card type go along as String extras.
     */
    public void onListItemClick(int position) {
        AvailableSportsResponse.AvaiableSportsDatas sport = sports.get(position);
        MyFunctions.setSharedPrefs(getApplicationContext(), SharedPreferenceKeys.SP_SPORT_ID, sport.getId());
        if (sport.getIsTeamCreated()) {
            startActivity(new Intent(this, ScoreSummary.class));
        } else {
            startActivity(new Intent(this, CreateTeam.class)
                    .putExtra("noOfPlayers", sport.getNoOfPlayers())
                    .putExtra("score_card_type", sport.getScoreCardType()));
        }
    }
}
