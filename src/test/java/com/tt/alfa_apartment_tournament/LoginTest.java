/*
 * Tests the phone-and-OTP sign-in of LoginActivity against the server. It covers the OTP step and
 * the stored credentials, the refusal of an empty phone number, a wrong OTP followed by the right
 * one, and an OTP arriving by SMS. The SMS test builds a raw PDU with deliverPdu and broadcasts it
 * as the system would.
 */
package com.tt.alfa_apartment_tournament;

import android.Manifest;
import android.content.Intent;
import android.provider.Telephony;
import android.view.View;

import com.tt.alfa_apartment_tournament.activities.LoginActivity;
import com.tt.alfa_apartment_tournament.activities.tournaments.MainActivity;
import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void sendingOtpShowsOtpStepAndStoresUserIdAndToken() throws Exception {
        // The server's first user always gets id 1, since ids are users.size() + 1 and each test
        // starts with an empty map.
        LoginActivity login = sendOtp("9876543210");

        assertEquals(View.GONE, login.findViewById(R.id.layoutPhone).getVisibility());
        assertEquals(1, MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_USER_ID, 0));
        // The stored auth token must be the very one the server issued to that user.
        assertEquals(server.users.get("1").get("token").getAsString(),
                MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_BASE_AUTH_TOKEN, ""));
    }

    @Test
    public void emptyPhoneShowsMessageAndSendsNothing() throws Exception {
        LoginActivity login = start(null, LoginActivity.class);
        login.findViewById(R.id.tvSendOtp).performClick();
        // The pause gives any request that might go out time to reach the server before its call
        // list is checked; the empty waitFor then runs the queued toast.
        Thread.sleep(200);
        waitFor(() -> true);

        assertEquals("Phone Number cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls.isEmpty());
    }

    @Test
    public void wrongOtpToastsServerMessageAndRightOtpOpensTournaments() throws Exception {
        final LoginActivity login = sendOtp("9876543210");
        // Five digits never match, since issued OTPs are six-digit numbers from 100000 to 999999.
        type(login, R.id.etOTP, "12345");
        login.findViewById(R.id.tvVerifyOtp).performClick();
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // A refused OTP keeps the screen open for another try.
        assertFalse(login.isFinishing());

        // A wrong try leaves the server's OTP in place, so the issued code still works.
        type(login, R.id.etOTP, issuedOtp());
        login.findViewById(R.id.tvVerifyOtp).performClick();
        waitFor(login::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_IS_OTP_VERIFIED, false));
        // Read with a default of -1, so 0 proves the stored OTP was reset rather than never
        // written.
        assertEquals(0, MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_OTP, -1));
    }

    @Test
    public void otpFromSmsFillsOtpStepAndReopensThere() throws Exception {
        shadowOf(context).grantPermissions(Manifest.permission.RECEIVE_SMS);
        LoginActivity login = sendOtp("9876543210");
        String otp = issuedOtp();

        // pdus and format are the extras Android's SMS_RECEIVED broadcasts carry; 3gpp marks the
        // PDU as GSM.
        context.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{deliverPdu(otp + " is your OTP for the tournaments")})
                .putExtra("format", "3gpp"));
        waitFor(() -> true);
        assertEquals(otp, text(login, R.id.etOTP));
        // Finishing this instance tests that the OTP step and its code carry over into a new
        // LoginActivity.
        login.finish();

        final LoginActivity reopened = start(null, LoginActivity.class);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.layoutOTP).getVisibility());
        assertEquals(otp, text(reopened, R.id.etOTP));
        // The server still holds the code, so verifying the filled-in OTP finishes the reopened
        // screen.
        reopened.findViewById(R.id.tvVerifyOtp).performClick();
        waitFor(reopened::isFinishing);
    }

    /** A GSM SMS-DELIVER PDU from 1234 with the text in UCS-2. */
    private static byte[] deliverPdu(String text) {
        // UTF_16BE writes two bytes per char and no byte-order mark. The test's text, a six-digit
        // OTP plus 32 more chars, makes 38 chars, or 76 bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The last header byte holds the body's length in bytes, so the text must stay under 256
        // bytes.
        byte[] header = {0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x08,
                0x62, 0x21, 0x51, 0x21, 0x43, 0x00, 0x00, (byte) body.length};
        pdu.write(header, 0, header.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }
}
