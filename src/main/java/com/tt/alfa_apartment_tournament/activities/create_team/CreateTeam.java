/*
 * Screen where a user enters player names and a registration number, plus a team name for some
 * score card types, then registers the team through an asynchronous API call. onCreate binds the
 * views, reads the sport id and intent extras, then fills a placeholder array and hands it to
 * CreateTeamAdapter. The adapter writes each typed name into that same array, so validateFields
 * and registerTeam read the names straight from mDataSet. Tapping the create button checks the
 * network, validates the fields and sends the request. On success it records that a team was
 * created and moves on to ScoreSummary.
 */
package com.tt.alfa_apartment_tournament.activities.create_team;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.activities.score_summary.ScoreSummary;
import com.tt.alfa_apartment_tournament.api.request_model.RegisterTeamRequest;
import com.tt.alfa_apartment_tournament.api.response_model.GenericResponse;
import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.custom_fonts.OpenSansLightTextView;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoBoldEditText;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoLightEditText;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoLightTextView;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;
import com.wang.avi.AVLoadingIndicatorView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTeam extends AppCompatActivity implements View.OnClickListener {

    String sportId;
    int noOfPlayers;
    LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter: it holds placeholders at first and then the names typed in each
     * row, and its length is fixed at noOfPlayers.
     */
    String[] mDataSet;
    String prefix = "";
    CreateTeamAdapter adapter;
    /**
     * Builder state for joining two player names in validateFields; both this and prefix are reset
     * there before each use.
     */
    StringBuffer sb;
    /**
     * Stays "1" when the intent carries no such extra; any other value shows the team name field
     * and makes it required.
     */
    String score_card_type = "1";
    String teamName;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    RobotoLightTextView tvTitle;
    @BindView(R.id.tvCreateTeam)
    OpenSansLightTextView tvCreateTeam;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etTeamName)
    RobotoBoldEditText etTeamName;
    @BindView(R.id.etRegistrationNo)
    RobotoLightEditText etRegistrationNo;
    @BindView(R.id.layoutTeamName)
    RelativeLayout layoutTeamName;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        // Must run before init, which uses the bound views.
        ButterKnife.bind(this);
        init();
        // getData has to come before setData: it sizes mDataSet from noOfPlayers, and setData
        // fills that array and passes it to the adapter.
        getData();
        setData();
    }

    private void init() {
        setSupportActionBar(toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tvTitle.setText("Create Team");

        sb = new StringBuffer();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        tvCreateTeam.setOnClickListener(this);
    }

    private void getData() {
        sportId = MyFunctions.getSharedPrefs(getApplicationContext(), SharedPreferenceKeys.SP_SPORT_ID, "");

        //n--->No of Players
        if (getIntent().hasExtra("noOfPlayers")) {
            // The extra must be a numeric string. Without it, noOfPlayers stays 0, which gives an
            // empty array and an empty list.
            noOfPlayers = Integer.parseInt(getIntent().getStringExtra("noOfPlayers"));
        }

        if (getIntent().hasExtra("score_card_type")) {
            score_card_type = getIntent().getStringExtra("score_card_type");
        }

        if (!score_card_type.equals("1")) {
            layoutTeamName.setVisibility(View.VISIBLE);
        }

        mDataSet = new String[noOfPlayers];
    }

    private void setData() {
        for (int i = 0; i < noOfPlayers; i++) {
            // A single player gets the generic "Player Name" hint; otherwise rows are numbered
            // from 1, so 3 players give "Player 1", "Player 2", "Player 3".
            if (noOfPlayers != 1) {
                mDataSet[i] = "Player " + (i + 1);
            } else {
                mDataSet[i] = "Player Name";
            }
        }

        adapter = new CreateTeamAdapter(getApplicationContext(), mDataSet, noOfPlayers);
        recyclerView.setAdapter(adapter);
    }

    private void registerTeam() {
        loading.setVisibility(View.VISIBLE);
        // The request uses teamName as set by validateFields, so it must only run after validation
        // has passed.
        Call<GenericResponse> call = MyFunctions.ApiInterfaceWithConverter(getApplicationContext())
                .registerTeam(new RegisterTeamRequest(getApplicationContext(), teamName,
                        etRegistrationNo.getText().toString(), noOfPlayers, mDataSet));
        call.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                loading.setVisibility(View.GONE);
                // If the body is missing, the loader is hidden and no message is shown.
                if (response.body() != null) {
                    MyFunctions.toastShort(getApplicationContext(), response.body().getMessage());
                    if (response.body().getSuccess()) {
                        MyFunctions.setSharedPrefs(getApplicationContext(), SharedPreferenceKeys.SP_IS_TEAM_CREATED, true);
                        startActivity(new Intent(CreateTeam.this, ScoreSummary.class));
                        // finish removes this screen, so pressing back from ScoreSummary does not
                        // return to the form.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // Called for network or conversion errors; the loader is hidden and the exception
                // message is shown.
                loading.setVisibility(View.GONE);
                t.printStackTrace();
                MyFunctions.toastShort(getApplicationContext(), t.getMessage());
            }
        });
    }

    private boolean validateFields() {
        boolean isValidFields = false;

        // Score card types other than "1" use the typed team name; type "1" builds it from the
        // player names.
        if (!score_card_type.equals("1")) {
            if (MyFunctions.isEditTextEmpty(etTeamName, "Team Name")) {
                return isValidFields;
            }

            teamName = etTeamName.getText().toString();
        } else {
            if (noOfPlayers == 2) {
                // Reset on every call so repeated taps do not keep appending. The prefix is empty
                // before the first name and " / " before the next, so {"Ann", "Bob"} gives "Ann /
                // Bob".
                sb = new StringBuffer();
                prefix = "";
                for (int i = 0; i < mDataSet.length; i++) {
                    sb.append(prefix);
                    prefix = " / ";
                    sb.append(mDataSet[i]);
                }
                teamName = sb.toString();
            } else if (noOfPlayers == 1) {
                teamName = mDataSet[0];
            }
        }

        // A slot equal to its placeholder means nothing was typed in that row; an empty one means
        // the typed name was deleted.
        for (int i = 0; i < mDataSet.length; i++) {
            String editedString = mDataSet[i];
            if (editedString.equals("Player " + (i + 1)) || editedString.isEmpty()) {
                MyFunctions.toastShort(getApplicationContext(), "Player " + (i + 1) + " cannot be empty");
                return isValidFields;
            } else if (editedString.equals("Player Name")){
                MyFunctions.toastShort(getApplicationContext(), "Player Name cannot be empty");
                return isValidFields;
            }
        }

        if (MyFunctions.isEditTextEmpty(etRegistrationNo, "Registration Number")) {
            return isValidFields;
        }

        if (mDataSet.length != noOfPlayers) {
            MyFunctions.toastShort(getApplicationContext(), "Enter Players Name");
            return isValidFields;
        }

        // Reached only when every check has passed; the assignment just yields true.
        return isValidFields = true;
    }

    //region Overridden Methods
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts as back; super is still called afterwards and its result is
                // returned.
                super.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region Listeners
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCreateTeam:
                // With no network, neither validation nor the request runs.
                if (MyFunctions.isNetworkAvailable(this)) {
                    if (validateFields()) {
                        registerTeam();
                    }
                }
                break;

            default:
                break;
        }
    }
    //endregion
}
