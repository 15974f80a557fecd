/*
 * Builds the team registration body. The user, tournament and sport ids come from shared
 * preferences, with 0 or empty-string fallbacks, and the team name, registration code and players
 * come from the caller.
 */
package com.tt.alfa_apartment_tournament.api.request_model;

import android.content.Context;

import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

public class RegisterTeamRequest {

    int user_id;
    String tournament_id;
    String sport_id;
    String team_name;
    String reg_code_used;
    int no_of_players;
    String[] players_name;

    public RegisterTeamRequest(Context context, String team_name, String reg_code_used,
                               int no_of_players, String[] players_name) {

        this.user_id = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_USER_ID, 0);
        this.tournament_id = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_TOURNAMENT_ID, "");
        this.sport_id = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_SPORT_ID, "");
        this.team_name = team_name;
        this.reg_code_used = reg_code_used;
        // The count is stored as given and never checked against players_name.length, so the
        // caller must keep the two in agreement; for example, 3 with a two-name array is sent as
        // is.
        this.no_of_players = no_of_players;
        this.players_name = players_name;
    }
}
