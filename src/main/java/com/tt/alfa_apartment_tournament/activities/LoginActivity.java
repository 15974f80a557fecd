/*
 * Runs a two-step phone login. The user enters a phone number, which is posted to the login
 * endpoint, and then types or receives by SMS a one-time code, which is verified before
 * MainActivity opens. State is shared with the rest of the app through shared preferences: init
 * resets the verified flag and the auth token, login stores the user id and token, and the SMS
 * receiver and verifyOtp write and clear the saved OTP. A nonzero saved OTP at start makes the
 * screen open straight on the OTP step. Both network calls run asynchronously and show the loading
 * indicator until their callback runs.
 */
package com.tt.alfa_apartment_tournament.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tt.alfa_apartment_tournament.R;
import com.tt.alfa_apartment_tournament.activities.tournaments.MainActivity;
import com.tt.alfa_apartment_tournament.api.request_model.LoginRequest;
import com.tt.alfa_apartment_tournament.api.request_model.OtpVerificationRequest;
import com.tt.alfa_apartment_tournament.api.response_model.GenericResponse;
import com.tt.alfa_apartment_tournament.api.response_model.LoginResponse;
import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.custom_fonts.OpenSansLightTextView;
import com.tt.alfa_apartment_tournament.custom_fonts.RobotoLightEditText;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.tt.alfa_apartment_tournament.utils.MyFunctions.ApiInterfaceConverter;
import static com.tt.alfa_apartment_tournament.utils.MyFunctions.ApiInterfaceWithConverter;
import static com.tt.alfa_apartment_tournament.utils.MyFunctions.getSharedPrefs;
import static com.tt.alfa_apartment_tournament.utils.MyFunctions.setSharedPrefs;
import static com.tt.alfa_apartment_tournament.utils.MyFunctions.toastShort;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * This is the phone entry step. init and a successful login always show one of it and
     * layoutOTP and hide the other.
     */
    @BindView(R.id.layoutPhone)
    LinearLayout layoutPhone;

    @BindView(R.id.layoutOTP)
    LinearLayout layoutOTP;

    @BindView(R.id.etPhoneNo)
    RobotoLightEditText etPhoneNo;

    @BindView(R.id.etOTP)
    RobotoLightEditText etOTP;

    @BindView(R.id.tvSendOtp)
    OpenSansLightTextView tvSendOtp;
    @BindView(R.id.tvVerifyOtp)
    OpenSansLightTextView tvVerifyOtp;

    @BindView(R.id.loading)
    AVLoadingIndicatorView loadingLayout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        // Binding must come before init, which uses the bound views.
        ButterKnife.bind(this);
        init();

        // While this screen is open, an incoming SMS that carries the OTP fills the OTP step.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // Registration just below does not wait for the user's answer to this request.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 1);
        }
        // The receiver is registered here and unregistered in onDestroy, so it lives as long as
        // the activity.
        registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registerReceiver call in onCreate.
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    /**
     * Takes the first 4 to 6 digit number out of each incoming message, keeps it as the pending
     * OTP and hands it to recivedSms.
     */
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                // The \b bounds require the digits to stand alone. In "code 123456 sent" it
                // matches 123456, while a seven-digit run such as 1234567 gives no match. Only the
                // first match in each message is used.
                Matcher otp = Pattern.compile("\\b\\d{4,6}\\b").matcher(sms.getMessageBody());
                if (otp.find()) {
                    // Saving the code lets the screen reopen on the OTP step, since init reads
                    // this key back.
                    setSharedPrefs(getApplicationContext(), SharedPreferenceKeys.SP_OTP, Integer.parseInt(otp.group()));
                    recivedSms(otp.group());
                }
            }
        }
    };

    private void init() {
        // These two are reset on every start, while the saved OTP is kept and read just below.
        setSharedPrefs(getApplicationContext(),SharedPreferenceKeys.SP_IS_OTP_VERIFIED, false);
        setSharedPrefs(getApplicationContext(),SharedPreferenceKeys.SP_BASE_AUTH_TOKEN, "");


            // 0 is the default when nothing is saved, and verifyOtp writes 0 back after success,
            // so 0 means no pending code.
            int otpSaved = getSharedPrefs(getApplicationContext(),SharedPreferenceKeys.SP_OTP, 0);

            // a previously received OTP skips straight to the verification step
            if (otpSaved != 0){
                etOTP.setText(String.valueOf(otpSaved));
                layoutPhone.setVisibility(View.GONE);
                layoutOTP.setVisibility(View.VISIBLE);
            }else{
                layoutPhone.setVisibility(View.VISIBLE);
                layoutOTP.setVisibility(View.GONE);
            }



        tvSendOtp.setOnClickListener(this);
        tvVerifyOtp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Both buttons check connectivity first. Because && stops at the first false, validation
        // runs only when the network check passes.
        switch (v.getId()){
            case R.id.tvVerifyOtp:
                if (MyFunctions.isNetworkAvailable(this) && validateOtpFields()) {
                    verifyOtp();
                }
                break;

            case R.id.tvSendOtp:
                if (MyFunctions.isNetworkAvailable(this) && validateFields()) {
                    postLoginData();
                }
                break;
        }

    }

    private boolean validateOtpFields() {
        // Only emptiness is checked, so any non-empty text is sent as the code.
        return !MyFunctions.isEditTextEmpty(etOTP,"OTP");

    }

    private void verifyOtp() {
        loadingLayout.setVisibility(View.VISIBLE);
        Call<GenericResponse> call = ApiInterfaceWithConverter(getApplicationContext()).otpVerification(
                new OtpVerificationRequest(
                        getApplicationContext(),
                        etOTP.getText().toString()
                ));

        call.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                loadingLayout.setVisibility(View.GONE);
                GenericResponse object = response.body();

                // Retrofit leaves body null for a non-2xx reply, and then only the spinner is
                // hidden.
                if (object != null) {
                    if (object.getSuccess()) {
                        // Resetting the OTP to 0 makes the next start of this screen open on the
                        // phone step. The verified flag is set before MainActivity starts.
                        setSharedPrefs(getApplicationContext(), SharedPreferenceKeys.SP_OTP, 0);
                        setSharedPrefs(getApplicationContext(), SharedPreferenceKeys.SP_IS_OTP_VERIFIED, true);
                        startActivity(new Intent(LoginActivity.this,MainActivity.class));
                        // finish takes the login screen off the back stack, so Back does not
                        // return to it.
                        finish();

                    } else {
                        toastShort(getApplicationContext(), object.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                // onFailure covers network or conversion errors. Server rejections arrive in
                // onResponse instead.
                toastShort(getApplicationContext(), t.getMessage());
                t.printStackTrace();
            }
        });
    }

    private void postLoginData() {

        loadingLayout.setVisibility(View.VISIBLE);
        String phoneNo = etPhoneNo.getText().toString();
        // The typed phone number is saved as the user id before the call. After a success with
        // parameters, the numeric id from the server overwrites it.
        setSharedPrefs(getApplicationContext(), SharedPreferenceKeys.SP_USER_ID, phoneNo);
        Call<LoginResponse> call = ApiInterfaceConverter(getApplicationContext()).postLogin(
                new LoginRequest(
                        LoginActivity.this,
                        phoneNo ));

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                loadingLayout.setVisibility(View.GONE);
                if (response.body() != null) {
                    LoginResponse object = response.body();
                    if (object.getSuccess()) {


                        // When parameters are absent, no token is stored, yet the screen still
                        // moves to the OTP step below.
                        if (object.getParameters() != null){
                            String authToken = object.getParameters().getBaseAuthToken();
                            setSharedPrefs(getApplicationContext(), SharedPreferenceKeys.SP_BASE_AUTH_TOKEN, authToken);
                            setSharedPrefs(getApplicationContext(), SharedPreferenceKeys.SP_USER_ID, object.getParameters().getUserId().intValue());
                        }
                        else{
                            toastShort(getApplicationContext(), object.getMessage());
                        }

                        // The switch to the OTP step happens on every successful reply, with or
                        // without parameters.
                        layoutPhone.setVisibility(View.GONE);
                        layoutOTP.setVisibility(View.VISIBLE);

                    } else {

                        toastShort(getApplicationContext(), object.getMessage());

                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                toastShort(getApplicationContext(), t.getMessage());
                t.printStackTrace();

            }
        });
    }

    private boolean validateFields() {
        return !MyFunctions.isEditTextEmpty(etPhoneNo,"Phone Number");
    }


    /**
     * The SMS receiver calls this with the matched digits. Any exception while setting the text is
     * printed and not rethrown.
     */
    public void recivedSms(String message) {
        try {
            etOTP.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
