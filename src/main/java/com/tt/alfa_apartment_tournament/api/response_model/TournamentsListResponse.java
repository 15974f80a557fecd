/*
 * Holds one page from the paged tournament list. MainActivity appends each non-empty page's
 * TournamentsData to its list and stops asking once a page is empty. Dates and the registration
 * flag arrive as text.
 */
package com.tt.alfa_apartment_tournament.api.response_model;

import java.util.List;

/**
 * One page of tournaments; an empty page means there are no more.
 */
public class TournamentsListResponse extends GenericResponse {

    List<TournamentsData> parameters;

    public List<TournamentsData> getParameters() {
        return parameters;
    }

    public static class TournamentsData {
        String id;
        String image_url;
        String tournament_name;
        String appartment_name;
        String from_date;
        String to_date;
        /**
         * is_reg_open is a String and not a boolean, so any check on it must compare text.
         */
        String is_reg_open;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return image_url;
        }

        public String getTournamentName() {
            return tournament_name;
        }

        public String getAppartmentName() {
            return appartment_name;
        }

        public String getFromDate() {
            return from_date;
        }

        public String getToDate() {
            return to_date;
        }

        public String getIsRegOpen() {
            return is_reg_open;
        }
    }
}
