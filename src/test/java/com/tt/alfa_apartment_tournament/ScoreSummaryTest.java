/*
 * Tests ScoreSummary for tournament 1: the points card of sport 1, with one page per round, set
 * points and winner marks; the runs card of sport 3; a tap on a game opening GamePhotos; and a row
 * rebound to another game. The ids go straight into shared preferences instead of being tapped
 * through the lists. Games are then found by walking the view tree: rows collects the row layouts
 * of every page the pager holds, row picks one by team name, and points reads a team's set scores
 * from its nested list.
 */
package com.tt.alfa_apartment_tournament;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.alfa_apartment_tournament.activities.game_photos.GamePhotos;
import com.tt.alfa_apartment_tournament.activities.score_summary.ScoreSummary;
import com.tt.alfa_apartment_tournament.constants.SharedPreferenceKeys;
import com.tt.alfa_apartment_tournament.utils.MyFunctions;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScoreSummaryTest extends AppTest {

    /** Opens the score summary of a sport of tournament 1, as AvailableSports leaves it. */
    private ScoreSummary openScores(String sportId) throws Exception {
        signIn();
        // Writes the ids that the sports screen would leave, so ScoreSummary can be opened
        // directly.
        MyFunctions.setSharedPrefs(context, SharedPreferenceKeys.SP_TOURNAMENT_ID, "1");
        MyFunctions.setSharedPrefs(context, SharedPreferenceKeys.SP_SPORT_ID, sportId);
        ScoreSummary scores = start(null, ScoreSummary.class);
        final ViewPager pager = (ViewPager) scores.findViewById(R.id.viewPager);
        // The adapter is null and no rows exist until the score-card reply is handled, so the wait
        // covers both.
        waitFor(() -> pager.getAdapter() != null && !rows(pager).isEmpty());
        return scores;
    }

    /** The game rows of the pages that the pager holds, whatever their order. */
    private static List<View> rows(View view) {
        List<View> rows = new ArrayList<>();
        // A matching view is taken whole and not searched further, so each game yields one row;
        // both card layouts count, points and runs.
        if (view.getId() == R.id.layoutCommon || view.getId() == R.id.layoutCricket) {
            rows.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first over every child, including pages the pager keeps off screen, so
                // callers must not rely on page order.
                rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return rows;
    }

    private static View row(ScoreSummary scores, String team) {
        for (View row : rows(scores.findViewById(R.id.viewPager))) {
            // Matches either side, so a game can be found by its opponent; the first match wins.
            if (text(row, R.id.tvTeam_One_Name).equals(team) || text(row, R.id.tvTeam_two_Name).equals(team)) {
                return row;
            }
        }
        // Throws AssertionError rather than returning null, so a missing game fails the test with
        // the team's name.
        throw new AssertionError("no game of " + team);
    }

    private static String points(View row, int listId) {
        RecyclerView list = (RecyclerView) row.findViewById(listId);
        StringBuilder points = new StringBuilder();
        // Reads only attached children, which are the items laid out so far. Each score gets a
        // trailing space that trim removes at the end, giving for example "11 9 11 11".
        for (int i = 0; i < list.getChildCount(); i++) {
            points.append(((TextView) list.getChildAt(i).findViewById(R.id.tvTeam_Score)).getText()).append(' ');
        }
        return points.toString().trim();
    }

    @Test
    public void pointsScoreCardShowsRoundsAsPagesWithSetPointsAndWinners() throws Exception {
        ScoreSummary scores = openScores("1");
        ViewPager pager = (ViewPager) scores.findViewById(R.id.viewPager);

        // Two rounds, Quarter Finals and Semi Finals, give two pages.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Quarter Finals", pager.getAdapter().getPageTitle(0));
        assertEquals("Semi Finals", pager.getAdapter().getPageTitle(1));
        View ravi = row(scores, "Sunil");
        assertEquals("Ravi", text(ravi, R.id.tvTeam_One_Name));
        // Ravi takes sets one, three and four (11-7, 11-5, 11-8) and loses the second 9-11, so
        // only the side-one winner mark shows.
        assertEquals("11 9 11 11", points(ravi, R.id.rvTeam_One));
        assertEquals("7 11 5 8", points(ravi, R.id.rvTeam_Two));
        assertEquals(View.VISIBLE, ravi.findViewById(R.id.img_OneWinner).getVisibility());
        assertEquals(View.INVISIBLE, ravi.findViewById(R.id.img_twoWinner).getVisibility());
        // Meera's game is won by her opponent on side two.
        assertEquals(View.VISIBLE, row(scores, "Meera").findViewById(R.id.img_twoWinner).getVisibility());
    }

    @Test
    public void runsScoreCardShowsRunsWicketsAndOvers() throws Exception {
        View game = row(openScores("3"), "Tower A");

        // A runs card shows runs / wickets in overs, with part overs as given, such as 5.3.
        assertEquals("58 / 4 in 6 Overs", text(game, R.id.tvTeam_One_Score));
        assertEquals("59 / 2 in 5.3 Overs", text(game, R.id.tvTeam_two_Score));
        assertEquals(View.VISIBLE, game.findViewById(R.id.img_twoWinner).getVisibility());
    }

    @Test
    public void tapOnGameShowsItsPhotos() throws Exception {
        ScoreSummary scores = openScores("1");
        // A tap on the row itself, not on a nested list, must start GamePhotos with the game's id.
        row(scores, "Sunil").performClick();
        Intent photosIntent = shadowOf(scores).getNextStartedActivity();
        assertEquals("g1", photosIntent.getStringExtra("gameId"));

        GamePhotos photos = start(photosIntent, GamePhotos.class);
        final LinearLayout layoutPhotos = (LinearLayout) photos.findViewById(R.id.layoutPhotos);
        // Game g1 should show two photos, one view each in layoutPhotos.
        waitFor(() -> layoutPhotos.getChildCount() == 2);
    }

    @Test
    public void recycledRowShowsAndOpensItsNewGame() throws Exception {
        ScoreSummary scores = openScores("1");
        View ravi = row(scores, "Sunil");
        RecyclerView games = (RecyclerView) ravi.getParent();
        // Rebinds the row to the round's next game, as scrolling a long round recycles it.
        games.getAdapter().bindViewHolder(games.findContainingViewHolder(ravi), 1);

        // The row now shows the second game, so every view in it must follow, winner marks
        // included.
        assertEquals("Meera", text(ravi, R.id.tvTeam_One_Name));
        assertEquals(View.INVISIBLE, ravi.findViewById(R.id.img_OneWinner).getVisibility());
        assertEquals(View.VISIBLE, ravi.findViewById(R.id.img_twoWinner).getVisibility());

        RecyclerView sets = (RecyclerView) ravi.findViewById(R.id.rvTeam_One);
        // Rebinding changes the nested list's items without a layout pass, so the list is measured
        // and laid out at its current size before its first child is tapped.
        sets.measure(View.MeasureSpec.makeMeasureSpec(sets.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(sets.getHeight(), View.MeasureSpec.EXACTLY));
        sets.layout(sets.getLeft(), sets.getTop(), sets.getRight(), sets.getBottom());
        // A tap inside the nested set list must open the newly bound game, g2, and not g1, which
        // the row showed first.
        tap(sets, sets.getChildAt(0));
        assertEquals("g2", shadowOf(scores).getNextStartedActivity().getStringExtra("gameId"));
    }
}
