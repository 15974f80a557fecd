/*
 * Holds one game's photos: parameters has one Photo per image, and each Photo has only the URL
 * that Glide loads.
 */
package com.tt.alfa_apartment_tournament.api.response_model;

import java.util.List;

public class GamePhotosResponse extends GenericResponse {

    List<Photo> parameters;

    public List<Photo> getParameters() {
        return parameters;
    }

    public static class Photo {
        String photo_url;

        public String getPhotoUrl() {
            return photo_url;
        }
    }
}
