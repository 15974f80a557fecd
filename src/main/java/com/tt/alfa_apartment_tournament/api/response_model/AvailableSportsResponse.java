/*
 * The default GsonConverterFactory maps each JSON key to the field with exactly that name, so
 * these snake_case field names must stay as they are. A missing key leaves a field null, or false
 * for is_team_created.
 */
package com.tt.alfa_apartment_tournament.api.response_model;

import java.util.List;

/**
 * The sports of a tournament, each with whether the user already has a team in it.
 */
public class AvailableSportsResponse extends GenericResponse {

    List<AvaiableSportsDatas> parameters;

    public List<AvaiableSportsDatas> getParameters() {
        return parameters;
    }

    public static class AvaiableSportsDatas {
        String id;
        String icon_url;
        String sport_name;
        String short_desc;
        /**
         * The player count arrives as text and is passed on unchanged as a String extra.
         */
        String no_of_players;
        String score_card_type;
        boolean is_team_created;

        public String getId() {
            return id;
        }

        public String getIconUrl() {
            return icon_url;
        }

        public String getSportName() {
            return sport_name;
        }

        public String getShortDesc() {
            return short_desc;
        }

        public String getNoOfPlayers() {
            return no_of_players;
        }

        public String getScoreCardType() {
            return score_card_type;
        }

        public boolean getIsTeamCreated() {
            return is_team_created;
        }
    }
}
