/*
 * Wraps a single int field, images, which defaults to 0.
 */
package com.tt.alfa_apartment_tournament.api.response_model;

public class ImagesPojo {

    int images;

    public int getImages() {
        return images;
    }

    public void setImages(int images) {
        this.images = images;
    }
}
