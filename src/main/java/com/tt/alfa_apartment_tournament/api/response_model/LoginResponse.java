/*
 * Holds the user id and base auth token given at login. user_id is an Integer, so an absent key
 * reads as null rather than 0.
 */
package com.tt.alfa_apartment_tournament.api.response_model;

public class LoginResponse extends GenericResponse {

    Parameters parameters;

    public Parameters getParameters() {
        return parameters;
    }

    public static class Parameters {
        Integer user_id;
        String base_auth_token;

        public Integer getUserId() {
            return user_id;
        }

        public String getBaseAuthToken() {
            return base_auth_token;
        }
    }
}
