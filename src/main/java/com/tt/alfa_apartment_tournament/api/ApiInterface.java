/*
 * Declares the HTTP endpoints as a Retrofit interface, where each method is a POST that sends its
 * request object as the body and returns a Call typed to the expected response. The paths have no
 * leading slash, so Retrofit appends them to the base URL's path instead of replacing it. Most
 * request bodies read the user, tournament and sport ids from shared preferences, so those values
 * must be saved before the matching call is built.
 */
package com.tt.alfa_apartment_tournament.api;

import com.tt.alfa_apartment_tournament.api.request_model.AvailableSportsRequest;
import com.tt.alfa_apartment_tournament.api.request_model.GCMRequest;
import com.tt.alfa_apartment_tournament.api.request_model.GamePhotosRequest;
import com.tt.alfa_apartment_tournament.api.request_model.LoginRequest;
import com.tt.alfa_apartment_tournament.api.request_model.OtpVerificationRequest;
import com.tt.alfa_apartment_tournament.api.request_model.RegisterTeamRequest;
import com.tt.alfa_apartment_tournament.api.request_model.ScoreSummaryRequest;
import com.tt.alfa_apartment_tournament.api.request_model.TournamentsListRequest;
import com.tt.alfa_apartment_tournament.api.response_model.AvailableSportsResponse;
import com.tt.alfa_apartment_tournament.api.response_model.GamePhotosResponse;
import com.tt.alfa_apartment_tournament.api.response_model.GenericResponse;
import com.tt.alfa_apartment_tournament.api.response_model.LoginResponse;
import com.tt.alfa_apartment_tournament.api.response_model.ScoresSummaryResponse;
import com.tt.alfa_apartment_tournament.api.response_model.TournamentsListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Starts login by sending the phone number, device id and salted hash; its LoginResponse
     * precedes otpVerification.
     */
    @POST("user-registration-details/user-send-otp")
    Call<LoginResponse> postLogin(@Body LoginRequest request);

    /**
     * Its body carries the stored user id, so that id must already be saved when
     * OtpVerificationRequest is built.
     */
    @POST("user-registration-details/verify-otp")
    Call<GenericResponse> otpVerification(@Body OtpVerificationRequest request);

    @POST("tournaments-list")
    Call<TournamentsListResponse> getTournamentsList(@Body TournamentsListRequest request);

    @POST("sports-list-master")
    Call<AvailableSportsResponse> getAvailableSports(@Body AvailableSportsRequest request);

    @POST("game-list/score-card")
    Call<ScoresSummaryResponse> getScoreDetails(@Body ScoreSummaryRequest request);

    /**
     * Registers a team for the tournament and sport currently stored in shared preferences.
     */
    @POST("teams-list/register")
    Call<GenericResponse> registerTeam(@Body RegisterTeamRequest request);

    /**
     * Sends the device token with the user and device ids to register it for push messages.
     */
    @POST("user-push-notification/register-unregister")
    Call<GenericResponse> registerPushId(@Body GCMRequest request);

    @POST("game-photos")
    Call<GamePhotosResponse> getGamePhotos(@Body GamePhotosRequest request);
}
