/*
 * Holds one permission name string as a constant, nested inside a permission class.
 */
package com.tt.alfa_apartment_tournament;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.tt.alfa_apartment_tournament.permission.C2D_MESSAGE";
    }
}
