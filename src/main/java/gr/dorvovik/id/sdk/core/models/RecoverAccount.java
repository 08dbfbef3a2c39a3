/*
 * Result of an account recovery lookup. It holds the candidate accounts as RecoverSuggestion
 * entries, a flag for whether to show them, and a ValidationMessage. Every value is stored as its
 * setter receives it.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;
import java.util.List;

public class RecoverAccount implements Serializable {

    /**
     * Null until set, and stored as given, so an empty list and a null list are both possible.
     */
    private List<RecoverSuggestion> suggestions;
    private boolean showSuggestions;
    private ValidationMessage validationMessage;

    public List<RecoverSuggestion> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<RecoverSuggestion> suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * getShowSuggestions and isShowSuggestions both return this same field, so either getter name
     * sees the same value. The only setter is setShowSuggestions.
     */
    public boolean getShowSuggestions() {
        return showSuggestions;
    }

    /** The validation the backend started for the account, when it sent a code. */
    public ValidationMessage getValidationMessage() {
        return validationMessage;
    }

    public void setValidationMessage(ValidationMessage validationMessage) {
        this.validationMessage = validationMessage;
    }

    public boolean isShowSuggestions() {
        return showSuggestions;
    }

    public void setShowSuggestions(boolean showSuggestions) {
        this.showSuggestions = showSuggestions;
    }

}
