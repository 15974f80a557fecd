/*
 * Lists tournaments in pages and starts push registration. onCreate wires a scroll listener and a
 * tap listener to the RecyclerView, then fetches the first page and starts registerDevice. pageNo,
 * isLoading and isLastPage are shared by the scroll listener and getTournaments. The listener asks
 * for a page only when none is in flight, the end has not been reached, and the last row is
 * visible. A tap stores the tournament's id and opens AvailableSports.
 */
package com.tt.alfa_apartment_tournament.activities.tournaments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.iid.InstanceID;
import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.activities.available_sports.AvailableSports;
import com.tt.alfa_apartment_tournament.api.request_model.GCMRequest;
import com.tt.alfa_apartment_tournament.api.request_model.TournamentsListRequest;
import com.tt.alfa_apartment_tournament.api.response_model.TournamentsListResponse;
import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tournaments, a page at a time: the next page is asked for when the list is scrolled to its
 * end, until a page comes back empty. A tap on a tournament opens its sports. Opening this screen
 * after sign-in also registers the device for push notifications.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    AVLoadingIndicatorView loading;
    LinearLayoutManager layoutManager;
    TournamentsAdapter adapter;
    List<TournamentsListResponse.TournamentsData> tournaments = new ArrayList<>();
    /**
     * The number of the last page added to the list. 0 means none yet, so the first request asks
     * for page 1.
     */
    int pageNo = 0;
    /**
     * isLoading is true from the start of a request until its answer or failure, so scroll events
     * fired in between don't send the same page twice. Once isLastPage is set, this activity asks
     * for no further pages.
     */
    boolean isLoading, isLastPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TournamentsAdapter(this, tournaments);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The flags are tested before the position, so nothing goes out while a request is
                // pending or after the end. For example, with 20 rows loaded, reaching row index
                // 19 asks for page pageNo + 1.
                if (!isLoading && !isLastPage && layoutManager.findLastVisibleItemPosition() == tournaments.size() - 1) {
                    getTournaments();
                }
            }
        });

        // Taps on rows are picked out as ScoresAdapter does: only a single tap's up event counts.
        final GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes onTouchEvent report true only for the up event of a
                // single tap, so scrolls and long presses are not taken as taps.
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                // The child is looked up first, so the detector only sees events over a row.
                // Returning true takes the tap away from the row's own handling.
                if (childView != null && tapDetector.onTouchEvent(e)) {
                    openTournament(tournaments.get(rv.getChildAdapterPosition(childView)));
                    return true;
                }
                return false;
            }
        });

        getTournaments();
        registerDevice();
    }

    /**
     * The page asked for is pageNo + 1, and pageNo advances only when that page comes back with
     * rows. A failure or an unsuccessful answer leaves pageNo unchanged, so the next scroll to the
     * end asks for the same page again. An empty page marks the end.
     */
    private void getTournaments() {
        isLoading = true;
        loading.setVisibility(View.VISIBLE);
        Call<TournamentsListResponse> call = MyFunctions.ApiInterfaceWithConverter(getApplicationContext())
                .getTournamentsList(new TournamentsListRequest(getApplicationContext(), pageNo + 1));
        call.enqueue(new Callback<TournamentsListResponse>() {
            @Override
            public void onResponse(Call<TournamentsListResponse> call, Response<TournamentsListResponse> response) {
                isLoading = false;
                loading.setVisibility(View.GONE);
                TournamentsListResponse object = response.body();
                if (object != null) {
                    if (!object.getSuccess()) {
                        MyFunctions.toastShort(getApplicationContext(), object.getMessage());
                    } else if (object.getParameters().isEmpty()) {
                        isLastPage = true;
                    } else {
                        // For example, page 1 with rows makes pageNo 1, so the next call asks for
                        // page 2.
                        pageNo++;
                        tournaments.addAll(object.getParameters());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<TournamentsListResponse> call, Throwable t) {
                isLoading = false;
                loading.setVisibility(View.GONE);
                MyFunctions.toastShort(getApplicationContext(), t.getMessage());
            }
        });
    }

    private void openTournament(TournamentsListResponse.TournamentsData tournament) {
        MyFunctions.setSharedPrefs(getApplicationContext(), SharedPreferenceKeys.SP_TOURNAMENT_ID, tournament.getId());
        startActivity(new Intent(this, AvailableSports.class));
    }

    /**
     * Gets the device token off the main thread, as InstanceID wants, keeps it and sends it to the
     * server. A failure is only logged.
     */
    private void registerDevice() {
        final Context context = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getToken blocks on the network, which is why this runs on its own thread.
                    String token = InstanceID.getInstance(context).getToken(getString(R.string.gcm_sender_id), "GCM");
                    // The token is stored before it is sent, so it stays in preferences even if
                    // sending fails.
                    MyFunctions.setSharedPrefs(context, SharedPreferenceKeys.SP_DEVICE_REG, token);
                    // execute sends synchronously on this thread. Its answer is not read; only an
                    // IOException from this call or from getToken is logged.
                    MyFunctions.ApiInterfaceWithConverter(context).registerPushId(new GCMRequest(context, token)).execute();
                } catch (IOException e) {
                    Log.e("MainActivity", "Push registration failed", e);
                }
            }
        }).start();
    }
}
