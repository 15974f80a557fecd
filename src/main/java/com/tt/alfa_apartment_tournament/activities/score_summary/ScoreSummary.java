/*
 * Shows the scores of the sport last stored in preferences, one page per round. onCreate makes a
 * single getScores call. On success the rounds and the score card type go together into a new
 * ScoresViewPagerAdapter, so the pager stays empty until the answer comes. The request is built
 * only from the context, so which tournament and sport it asks for depends on what earlier screens
 * stored.
 */
package com.tt.alfa_apartment_tournament.activities.score_summary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.api.request_model.ScoreSummaryRequest;
import com.tt.alfa_apartment_tournament.api.response_model.ScoresSummaryResponse;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;
import com.wang.avi.AVLoadingIndicatorView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The score summary of the stored tournament and sport, a page per round. The score card type
 * comes with the scores.
 */
public class ScoreSummary extends AppCompatActivity {

    ViewPager viewPager;
    AVLoadingIndicatorView loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_summary);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        getScores();
    }

    /**
     * Unlike the sports list, this runs once per creation and not on resume, so scores changed
     * elsewhere show only when the screen is opened again. A null body hides the spinner and
     * leaves the pager empty.
     */
    private void getScores() {
        loading.setVisibility(View.VISIBLE);
        Call<ScoresSummaryResponse> call = MyFunctions.ApiInterfaceWithConverter(getApplicationContext())
                .getScoreDetails(new ScoreSummaryRequest(getApplicationContext()));
        call.enqueue(new Callback<ScoresSummaryResponse>() {
            @Override
            public void onResponse(Call<ScoresSummaryResponse> call, Response<ScoresSummaryResponse> response) {
                loading.setVisibility(View.GONE);
                ScoresSummaryResponse object = response.body();
                if (object != null) {
                    if (object.getSuccess()) {
                        ScoresSummaryResponse.Parameters scores = object.getParameters();
                        // The card type travels with the rounds because it decides which fields of
                        // each Score are read.
                        viewPager.setAdapter(new ScoresViewPagerAdapter(ScoreSummary.this, scores.getRounds(), scores.getScoreCardType()));
                    } else {
                        MyFunctions.toastShort(getApplicationContext(), object.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ScoresSummaryResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                MyFunctions.toastShort(getApplicationContext(), t.getMessage());
            }
        });
    }
}
