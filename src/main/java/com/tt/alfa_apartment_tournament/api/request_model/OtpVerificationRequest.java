/*
 * Sends the OTP the caller passes together with the stored user id; if no id is saved, 0 is sent.
 */
package com.tt.alfa_apartment_tournament.api.request_model;

import android.content.Context;

import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

public class OtpVerificationRequest {

    int user_id;
    String otp;

    public OtpVerificationRequest(Context context, String otp) {
        this.user_id = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_USER_ID, 0);
        this.otp = otp;
    }
}
