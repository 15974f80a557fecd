/*
 * Base for the app's Robolectric tests. Before each test it fixes the device's ANDROID_ID, starts
 * a StubServer on a free port and points MyFunctions.BASE_URL_PROPERTY at it; after each test it
 * stops the server. Helpers start activities, type into fields, read text and tap list rows, and
 * waitFor runs the main looper until the effect of a server reply shows. sendOtp, issuedOtp and
 * signIn build on one another: signIn sends the OTP, reads back the code the server issued for the
 * stored user id and verifies it, so later steps start signed in.
 */
package com.tt.alfa_apartment_tournament;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tt.alfa_apartment_tournament.activities.LoginActivity;
import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub server, started on a free port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Robolectric's application, through which the tests read and set shared preferences with
     * MyFunctions.
     */
    protected final Application context = RuntimeEnvironment.getApplication();
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // A fixed ANDROID_ID, so the unique_id the server records is known in advance;
        // TournamentsTest checks for this exact value.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d864");
        // Port 0 asks the system for any free port, which port() reads back for the base URL, so
        // tests never clash over a port.
        server = new StubServer(0);
        System.setProperty(MyFunctions.BASE_URL_PROPERTY, "http://localhost:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        // Each test gets its own server, so users, teams and call counts never carry over from one
        // test to the next.
        server.stop();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Five-second deadline. The first idle runs before any check, so a condition already met
        // returns without sleeping. waitFor(() -> true) uses this just to flush queued tasks such
        // as toasts.
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            // Fails the test rather than looping forever when the condition is never met.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep lets the server thread answer before the looper is idled again.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** How often the app called the server's endpoint with that path. */
    protected long calls(String endpoint) {
        // Matches by suffix, so the count ignores any base path in front of the endpoint.
        return server.calls.stream().filter(path -> path.endsWith(endpoint)).count();
    }

    protected static <T extends Activity> T start(Intent intent, Class<T> type) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and are laid out; the tests pass a null intent for screens they open directly.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A single tap, down then up, near the top left corner of the list's child. */
    protected static void tap(RecyclerView list, View child) {
        // The child's getX and getY are in the list's coordinates, which the events also use, so a
        // 10 px offset lands the touch inside the child.
        float x = child.getX() + 10, y = child.getY() + 10;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms, well short of the long-press timeout, so the list sees a plain
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        // Goes through the window's decor view so both overloads share one lookup; an id that is
        // not a TextView throws ClassCastException.
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Sends the OTP for the phone from LoginActivity, as a user does. */
    protected LoginActivity sendOtp(String phone) throws InterruptedException {
        final LoginActivity login = start(null, LoginActivity.class);
        type(login, R.id.etPhoneNo, phone);
        login.findViewById(R.id.tvSendOtp).performClick();
        // The OTP layout turning visible is taken as the sign that the server's send-otp answer
        // was handled.
        waitFor(() -> login.findViewById(R.id.layoutOTP).getVisibility() == View.VISIBLE);
        return login;
    }

    /** The OTP that the server issued to the signed-in user. */
    protected String issuedOtp() {
        // Valid only between sendOtp and a successful verify. The user id must already be stored,
        // and once the OTP is verified the server drops the otp entry, so get("otp") gives null
        // and getAsString throws.
        int userId = MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_USER_ID, 0);
        return server.users.get(String.valueOf(userId)).get("otp").getAsString();
    }

    /** Signs in through LoginActivity and returns the intent it started. */
    protected Intent signIn() throws InterruptedException {
        final LoginActivity login = sendOtp("9876543210");
        type(login, R.id.etOTP, issuedOtp());
        login.findViewById(R.id.tvVerifyOtp).performClick();
        // isFinishing marks a successful verification; the next started activity is then whatever
        // LoginActivity opened.
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }
}
