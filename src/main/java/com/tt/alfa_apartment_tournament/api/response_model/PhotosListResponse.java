/*
 * Declares an empty type with no fields or methods.
 */
package com.tt.alfa_apartment_tournament.api.response_model;

public class PhotosListResponse {
}
