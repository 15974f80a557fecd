/*
 * Holds the API base URL, the AUTH_USERNAME/AUTH_PASSWORD pair, and the salt that LoginRequest
 * puts first before hashing.
 */
package com.tt.alfa_apartment_tournament.constants;

/**
 * Reusable variables
 */
public class Constants {

    /**
     * Retrofit rejects a base URL that lacks a trailing slash, so keep the slash when editing
     * this.
     */
    public static final String BASE_URL = "https://tournament-api.example/api/v1/";
    public static final String AUTH_USERNAME = "AUTH_USERNAME_PLACEHOLDER";
    public static final String AUTH_PASSWORD = "AUTH_PASSWORD_PLACEHOLDER";
    /**
     * Changing this changes every auth_token that LoginRequest computes.
     */
    public static final String LOGIN_SALT = "LOGIN_SALT_PLACEHOLDER";

}
