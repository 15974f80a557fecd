/*
 * Builds the push registration body from the stored user id, the given token, the device's unique
 * id and a fixed os_type_id of "1".
 */
package com.tt.alfa_apartment_tournament.api.request_model;

import android.content.Context;

import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

public class GCMRequest {

    String user_id;
    String device_token;
    String unique_id;
    String os_type_id;

    public GCMRequest(Context c, String device_token) {
        // Concatenation turns the int into text, so a missing id is sent as "0".
        this.user_id = "" + MyFunctions.getSharedPrefs(c, SharedPreferenceKeys.SP_USER_ID, 0);
        this.device_token = device_token;
        this.unique_id = MyFunctions.getUniqueId(c);
        this.os_type_id = "1";
    }

}
