/*
 * Builds the sports list body only from shared preferences: the stored user id, or 0 if none is
 * saved, and the chosen tournament id, or an empty string.
 */
package com.tt.alfa_apartment_tournament.api.request_model;

import android.content.Context;

import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

public class AvailableSportsRequest {

    int user_id;
    String tournament_id;

    public AvailableSportsRequest(Context context) {
        this.user_id = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_USER_ID, 0);
        this.tournament_id = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_TOURNAMENT_ID, "");
    }
}
