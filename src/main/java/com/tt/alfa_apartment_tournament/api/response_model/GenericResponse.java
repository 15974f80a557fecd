/*
 * Subclasses add their own parameters field beside these two. A missing success key leaves success
 * false, so callers then take the message branch.
 */
package com.tt.alfa_apartment_tournament.api.response_model;

/**
 * What every call answers: whether it worked and a message for the user.
 */
public class GenericResponse {

    boolean success;
    String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
