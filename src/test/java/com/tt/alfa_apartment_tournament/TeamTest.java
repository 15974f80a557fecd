/*
 * Tests team registration for tournament 1. Each test signs in and stores the tournament id;
 * tapTableTennis then opens AvailableSports and taps its first sport, and submitTeam fills in and
 * submits CreateTeam. It covers the intent CreateTeam receives, refusals made before anything is
 * sent, the server refusing a wrong registration number, and a registered team turning the sport's
 * tap into the scores screen and blocking a second team.
 */
package com.tt.alfa_apartment_tournament;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.tt.alfa_apartment_tournament.activities.available_sports.AvailableSports;
import com.tt.alfa_apartment_tournament.activities.create_team.CreateTeam;
import com.tt.alfa_apartment_tournament.activities.score_summary.ScoreSummary;
import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sports of tournament 1, as a tap on it in the tournaments list leaves them. */
public class TeamTest extends AppTest {

    @Before
    public void chooseTournament() throws Exception {
        signIn();
        MyFunctions.setSharedPrefs(context, SharedPreferenceKeys.SP_TOURNAMENT_ID, "1");
    }

    /** Opens the sports and taps the first one, Table Tennis: one player, score card "1". */
    private Intent tapTableTennis() throws Exception {
        AvailableSports sports = start(null, AvailableSports.class);
        final RecyclerView list = (RecyclerView) sports.findViewById(R.id.recyclerView);
        // Tournament 1 lists four sports; all four rows must be laid out before the first is
        // tapped.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("Table Tennis", text(list.getChildAt(0), R.id.tvSportName));
        assertEquals("Tug of War", text(list.getChildAt(3), R.id.tvSportName));
        list.getChildAt(0).performClick();
        // The tap stores the sport id, just as ScoreSummaryTest does by hand.
        assertEquals("1", MyFunctions.getSharedPrefs(context, SharedPreferenceKeys.SP_SPORT_ID, ""));
        // This is CreateTeam while the sport has no team, and ScoreSummary once it has one.
        return shadowOf(sports).getNextStartedActivity();
    }

    private CreateTeam submitTeam(Intent intent, String player, String registrationNo) throws Exception {
        CreateTeam createTeam = start(intent, CreateTeam.class);
        RecyclerView players = (RecyclerView) createTeam.findViewById(R.id.recyclerView);
        type(createTeam, R.id.etRegistrationNo, registrationNo);
        // A null player leaves the name untouched, to test the empty-name check; only the first
        // row is filled, since Table Tennis has one player.
        if (player != null) {
            ((EditText) players.getChildAt(0).findViewById(R.id.etPlayerName)).setText(player);
        }
        createTeam.findViewById(R.id.tvCreateTeam).performClick();
        return createTeam;
    }

    @Test
    public void sportWithoutTeamOpensCreateTeamWithItsPlayersAndScoreCard() throws Exception {
        Intent createTeam = tapTableTennis();

        assertEquals(CreateTeam.class.getName(), createTeam.getComponent().getClassName());
        assertEquals("1", createTeam.getStringExtra("noOfPlayers"));
        assertEquals("1", createTeam.getStringExtra("score_card_type"));
    }

    @Test
    public void emptyPlayerNameIsRefusedBeforeSending() throws Exception {
        // WINTER26 is the code tournament 1 accepts in these tests, so only the missing name can
        // cause this refusal.
        CreateTeam createTeam = submitTeam(tapTableTennis(), null, "WINTER26");
        waitFor(() -> true);
        assertEquals("Player Name cannot be empty", ShadowToast.getTextOfLatestToast());

        EditText player = (EditText) createTeam.findViewById(R.id.etPlayerName);
        // A name typed and then cleared gives a different message from a name never typed, and
        // both are refused.
        player.setText("Ravi");
        player.setText("");
        createTeam.findViewById(R.id.tvCreateTeam).performClick();
        waitFor(() -> true);
        assertEquals("Player 1 cannot be empty", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertEquals(0, calls("/teams-list/register"));
    }

    @Test
    public void wrongRegistrationNumberShowsTheServerRefusal() throws Exception {
        final CreateTeam createTeam = submitTeam(tapTableTennis(), "Ravi", "SUMMER26");
        // Waits for the one register call and for a toast, so the assertion sees the toast for the
        // server's answer.
        waitFor(() -> calls("/teams-list/register") == 1 && ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid registration number", ShadowToast.getTextOfLatestToast());
        // A refusal keeps CreateTeam open for another try.
        assertFalse(createTeam.isFinishing());
    }

    @Test
    public void registeredTeamOpensScoresAndTheSportThenLeadsToThem() throws Exception {
        Intent createTeamIntent = tapTableTennis();
        final CreateTeam createTeam = submitTeam(createTeamIntent, "Ravi", "WINTER26");
        waitFor(createTeam::isFinishing);
        assertEquals("Team registered", ShadowToast.getTextOfLatestToast());
        assertEquals(ScoreSummary.class.getName(), shadowOf(createTeam).getNextStartedActivity().getComponent().getClassName());
        // The server stores teams under user/tournament/sport, so 1/1/1 is user 1's Table Tennis
        // team in tournament 1.
        assertTrue(server.teams.containsKey("1/1/1"));

        // With the team stored, the sports list reports Table Tennis as created and the same tap
        // now opens ScoreSummary.
        assertEquals(ScoreSummary.class.getName(), tapTableTennis().getComponent().getClassName());

        // Reusing the first intent with another player still gives the same key, which the
        // server's putIfAbsent refuses.
        submitTeam(createTeamIntent, "Meera", "WINTER26");
        waitFor(() -> "You already have a team in this sport".equals(ShadowToast.getTextOfLatestToast()));
    }
}
