/*
 * Returns the registrations matched by an account recovery search, as a list of
 * RecoverSuggestionResponse entries. The list is returned as stored and is null when never set.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response;

import java.util.ArrayList;

public class RecoverAccountResponse extends StatusResponse {

    private ArrayList<RecoverSuggestionResponse> userRegistrationsByAttribute;

    public ArrayList<RecoverSuggestionResponse> getUserRegistrationsByAttribute() {
        return userRegistrationsByAttribute;
    }

    public void setUserRegistrationsByAttribute(ArrayList<RecoverSuggestionResponse> userRegistrationsByAttribute) {
        this.userRegistrationsByAttribute = userRegistrationsByAttribute;
    }

}
