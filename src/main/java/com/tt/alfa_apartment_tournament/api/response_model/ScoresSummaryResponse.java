/*
 * Nests the score summary as the server sends it. Parameters holds the card type and the rounds;
 * each Round holds its games; each Game holds its teams, its winner and a list of Score rows.
 * Every value is kept as text, counts and numbers included, and Gson fills the fields by matching
 * their names to JSON keys. Which Score fields carry data depends on score_card_type, so readers
 * pick fields by that type.
 */
package com.tt.alfa_apartment_tournament.api.response_model;

import java.util.List;

/**
 * The rounds of a tournament's sport with their games and scores. score_card_type says how the
 * scores read: "1" points per set, "2" runs, wickets and overs, others a description per team.
 */
public class ScoresSummaryResponse extends GenericResponse {

    Parameters parameters;

    public Parameters getParameters() {
        return parameters;
    }

    public static class Parameters {
        /**
         * This is a String, so tests against "1" or "2" must use equals and not ==.
         */
        String score_card_type;
        List<Round> rounds;

        public String getScoreCardType() {
            return score_card_type;
        }

        public List<Round> getRounds() {
            return rounds;
        }
    }

    public static class Round {
        String round_id;
        String round_name;
        List<Game> games;

        public String getRoundId() {
            return round_id;
        }

        public String getRoundName() {
            return round_name;
        }

        public List<Game> getGames() {
            return games;
        }
    }

    public static class Game {
        String game_id;
        String team1_name;
        String team2_name;
        String winner_position;
        /**
         * With card type "1", each Score holds one set's points in team1_point and team2_point.
         */
        List<Score> scores;

        public String getGameId() {
            return game_id;
        }

        public String getTeam1Name() {
            return team1_name;
        }

        public String getTeam2Name() {
            return team2_name;
        }

        public String getWinnerPosition() {
            return winner_position;
        }

        public List<Score> getScores() {
            return scores;
        }
    }

    /**
     * Only the fields that match the game's card type are expected to be filled; the rest stay
     * null.
     */
    public static class Score {
        String team1_point;
        String team2_point;
        String team1_runs;
        String team1_wickets;
        String team1_overs;
        String team2_runs;
        String team2_wickets;
        String team2_overs;
        String team1_desc;
        String team2_desc;

        public String getTeam1Point() {
            return team1_point;
        }

        public String getTeam2Point() {
            return team2_point;
        }

        public String getTeam1Runs() {
            return team1_runs;
        }

        public String getTeam1Wickets() {
            return team1_wickets;
        }

        public String getTeam1Overs() {
            return team1_overs;
        }

        public String getTeam2Runs() {
            return team2_runs;
        }

        public String getTeam2Wickets() {
            return team2_wickets;
        }

        public String getTeam2Overs() {
            return team2_overs;
        }

        public String getTeam1Desc() {
            return team1_desc;
        }

        public String getTeam2Desc() {
            return team2_desc;
        }
    }
}
