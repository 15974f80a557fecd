/*
 * Tests the tournaments list that MainActivity shows after sign-in. It covers the first page's
 * rows, loading further pages as the list scrolls to its end, the tap that stores a tournament id
 * and opens AvailableSports, and the device-token registration done on opening. openTournaments
 * starts MainActivity with the intent LoginActivity left, then waits for the first rows.
 */
package com.tt.alfa_apartment_tournament;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tt.alfa_apartment_tournament.activities.available_sports.AvailableSports;
import com.tt.alfa_apartment_tournament.activities.tournaments.MainActivity;
import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TournamentsTest extends AppTest {

    private MainActivity openTournaments() throws Exception {
        MainActivity main = start(signIn(), MainActivity.class);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Rows appear only after the first tournaments-list reply is handled.
        waitFor(() -> list.getChildCount() > 0);
        return main;
    }

    @Test
    public void firstPageShowsTournamentsWithDatesAndRegistrationStatus() throws Exception {
        MainActivity main = openTournaments();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);

        // The first page holds exactly PAGE_SIZE, six, tournaments.
        assertEquals(StubServer.PAGE_SIZE, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Winter Cup", text(first, R.id.tvTournamentName));
        assertEquals("Alfa Apartments", text(first, R.id.tvTournamentAddress));
        assertEquals("01 Dec 2026 - 20 Dec 2026", text(first, R.id.tvTournamentDuration));
        assertEquals("Registration Open", text(first, R.id.tvRegistrationStatus));
        assertEquals(ContextCompat.getColor(context, R.color.green),
                ((TextView) first.findViewById(R.id.tvRegistrationStatus)).getCurrentTextColor());
        // The third tournament's registration is closed.
        assertEquals("Registration Closed", text(list.getChildAt(2), R.id.tvRegistrationStatus));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilOneIsEmpty() throws Exception {
        final RecyclerView list = (RecyclerView) openTournaments().findViewById(R.id.recyclerView);
        assertEquals(1, calls("/tournaments-list"));

        // The server holds eight tournaments at six a page. Page 2 brings rows 7 and 8, for 8 in
        // all, and page 3, which would start at index 12, comes back empty.
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        list.scrollBy(0, 10000);
        waitFor(() -> calls("/tournaments-list") == 3);
        // Scrolling up and back to the end must not ask for a fourth page once a page has come
        // back empty.
        list.scrollBy(0, -50);
        list.scrollBy(0, 10000);
        waitFor(() -> true);

        // Still three calls and eight rows: the empty page ended the loading.
        assertEquals(3, calls("/tournaments-list"));
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void tapOnTournamentStoresItsIdAndOpensItsSports() throws Exception {
        MainActivity main = openTournaments();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // The second row is tournament 2, so its id is the one stored.
        tap(list, list.getChildAt(1));

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AvailableSports.class.getName(), started.getComponent().getClassName());
        assertEquals("2", MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_TOURNAMENT_ID, ""));
    }

    @Test
    public void openingAfterSignInRegistersTheDeviceToken() throws Exception {
        // The wait ends once the server has recorded a device token from the newly opened
        // MainActivity.
        start(signIn(), MainActivity.class);
        waitFor(() -> server.users.get("1").has("device_token"));

        assertEquals(MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_DEVICE_REG, ""),
                server.users.get("1").get("device_token").getAsString());
        // unique_id is the ANDROID_ID set in AppTest.
        assertEquals("5f3a9c0e7b21d864", server.users.get("1").get("unique_id").getAsString());
    }
}
