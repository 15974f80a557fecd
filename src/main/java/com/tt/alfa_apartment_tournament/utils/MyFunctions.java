/*
 * Static helpers with no state of their own. They provide typed get and set over one private
 * preferences file, and two Retrofit clients that differ only in whether an Auth-Token header is
 * sent. They also handle input checks, toasts, MD5 and date reformatting. Screens hand ids and
 * tokens to one another through these preferences, and the stored token is read each time a client
 * is built.
 */
package com.tt.alfa_apartment_tournament.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import com.tt.alfa_apartment_tournament.api.ApiInterface;
import com.tt.alfa_apartment_tournament.constants.Constants;
import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Helpers shared by all screens: preferences, the API clients, input checks and formatting.
 */
public class MyFunctions {

    /** A system property that points the app at another server than Constants.BASE_URL. */
    public static final String BASE_URL_PROPERTY = "tournament.baseUrl";
    public static final String HEADER_AUTH_TOKEN = "Auth-Token";

    /**
     * Every getter and setter goes through this one file, so keys from all screens share one
     * namespace.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tournament_prefs", Context.MODE_PRIVATE);
    }

    /** A value stored under the key with another type reads as the default. */
    public static int getSharedPrefs(Context context, String key, int defaultValue) {
        try {
            return prefs(context).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static String getSharedPrefs(Context context, String key, String defaultValue) {
        try {
            return prefs(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static boolean getSharedPrefs(Context context, String key, boolean defaultValue) {
        try {
            return prefs(context).getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void setSharedPrefs(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // screen started right after reads the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setSharedPrefs(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSharedPrefs(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getUniqueId(Context context) {
        // ANDROID_ID is read from the system settings, not from this app's own storage.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String md5(String text) {
        try {
            // Hashing the UTF-8 bytes makes the same text give the same digest on every device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger with signum 1 reads the digest as positive, and %032x pads with zeros. So
            // a digest starting with byte 0x0a still gives 32 hex digits, beginning "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The API with basic auth only, for the calls made before a token is handed out. */
    public static ApiInterface ApiInterfaceConverter(Context context) {
        // context is not used. Passing null keeps the Auth-Token header off every request.
        return api(null);
    }

    /** The API with basic auth and the stored auth token. */
    public static ApiInterface ApiInterfaceWithConverter(Context context) {
        // The token is read on each call, so a client built after the token is stored carries it.
        // With none stored, the header is still added, holding the default given here.
        return api(getSharedPrefs(context, SharedPreferenceKeys.SP_BASE_AUTH_TOKEN, ""));
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit. The interceptor sets basic auth on every
     * request, and header() replaces any value the request already had.
     */
    private static ApiInterface api(final String authToken) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder()
                        .header("Authorization", Credentials.basic(Constants.AUTH_USERNAME, Constants.AUTH_PASSWORD));
                if (authToken != null) {
                    request.header(HEADER_AUTH_TOKEN, authToken);
                }
                return chain.proceed(request.build());
            }
        }).build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constants.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    /** Toasts and returns false when there is no connection. */
    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and the null test treats
        // that as offline.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return true;
        }
        toastShort(context, "No internet connection");
        return false;
    }

    /** Toasts "fieldName cannot be empty" and returns true when the field holds only blanks. */
    public static boolean isEditTextEmpty(EditText editText, String fieldName) {
        if (editText.getText().toString().trim().isEmpty()) {
            toastShort(editText.getContext(), fieldName + " cannot be empty");
            return true;
        }
        return false;
    }

    public static void toastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** "2026-12-01" becomes "01 Dec 2026"; text in another form is shown as it is. */
    public static String myDateFormatter(String date) {
        try {
            // Parsing is lenient and ignores text after a matching date. So "2026-13-01" becomes
            // "01 Jan 2027", and "2026-12-01T10:00" becomes "01 Dec 2026". Locale.ENGLISH keeps
            // month names in English whatever the device language.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
