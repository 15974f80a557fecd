/*
 * Builds the score card body from three stored values. The tournament and sport ids fall back to
 * empty strings and the user id falls back to 0, so both selections must be saved first for the
 * body to name a real tournament and sport.
 */
package com.tt.alfa_apartment_tournament.api.request_model;

import android.content.Context;

import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

public class ScoreSummaryRequest {

    String tournament_id;
    String sport_id;
    int user_id;

    public ScoreSummaryRequest(Context context) {
        this.tournament_id = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_TOURNAMENT_ID, "");
        this.sport_id = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_SPORT_ID, "");
        this.user_id = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_USER_ID, 0);
    }
}
