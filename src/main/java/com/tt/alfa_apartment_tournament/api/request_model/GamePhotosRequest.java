/*
 * Pairs the stored user id, 0 when none is saved, with the game id the caller passes, forming the
 * game photos body.
 */
package com.tt.alfa_apartment_tournament.api.request_model;

import android.content.Context;

import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

public class GamePhotosRequest {

    int user_id;
    String game_id;

    public GamePhotosRequest(Context context, String game_id) {
        this.user_id = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_USER_ID, 0);
        this.game_id = game_id;
    }
}
