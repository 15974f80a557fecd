/*
 * Holds one editable string through a plain getter and setter; it starts as null.
 */
package com.tt.alfa_apartment_tournament.api.response_model;

public class GetEditTextValues {

    String editedValue;

    public String getEditedValue() {
        return editedValue;
    }

    public void setEditedValue(String editedValue) {
        this.editedValue = editedValue;
    }
}
