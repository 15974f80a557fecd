/*
 * Asks for one page of tournaments for the stored user id, which is 0 if none is saved; the page
 * number passes through unchanged.
 */
package com.tt.alfa_apartment_tournament.api.request_model;

import android.content.Context;

import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

public class TournamentsListRequest {

    int user_id;
    int page;

    public TournamentsListRequest(Context context, int pageNo) {
        this.user_id = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_USER_ID, 0);
        this.page = pageNo;
    }
}
