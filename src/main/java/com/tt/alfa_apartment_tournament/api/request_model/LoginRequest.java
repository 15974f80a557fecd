/*
 * Builds the login body from the phone number and the device's unique id, plus auth_token, the MD5
 * of LOGIN_SALT, phone and unique id joined in that order.
 */
package com.tt.alfa_apartment_tournament.api.request_model;

import android.content.Context;

import com.tt.alfa_apartment_tournament.constants.Constants;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

public class LoginRequest {

    String phone;
    String unique_id;
    String auth_token;

    public LoginRequest(Context c, String phone) {

        this.phone = phone;
        this.unique_id = MyFunctions.getUniqueId(c);
        // Reads the field set just above, so these two lines can't swap; a null phone is
        // concatenated as the text null.
        this.auth_token = MyFunctions.md5(Constants.LOGIN_SALT + phone + unique_id);
    }

}
