/*
 * Names the shared-preference keys. SP_USER_ID, SP_TOURNAMENT_ID and SP_SPORT_ID are read by the
 * request classes to fill their bodies.
 */
package com.tt.alfa_apartment_tournament.constants;

/**
 * All keys that are used to fetch/post values in Shared Preference
 */
public class SharedPreferenceKeys {

    public static final String PREF_GALLERY_PICS = "photos";
    public static final String PREF_GALLERY_PICS_SELECTION = "photo_selected_position";

    public static final String SP_BASE_AUTH_TOKEN = "authToken";
    public static final String SP_IS_OTP_VERIFIED = "is_otp_verified";
    public static final String SP_IS_TEAM_CREATED = "teamCreated";
    /**
     * The request classes read this as an int with a default of 0, and GCMRequest then turns it
     * into text.
     */
    public static final String SP_USER_ID = "userId";
    public static final String SP_PHONE = "phone";
    public static final String SP_OTP = "otp";
    /**
     * This key and SP_SPORT_ID are read as strings that default to empty, so renaming a value
     * orphans whatever was saved under the old key.
     */
    public static final String SP_TOURNAMENT_ID = "tournamentId";
    public static final String SP_SPORT_ID = "sportId";
    public static final String SP_DEVICE_REG = "registration_id";
}
