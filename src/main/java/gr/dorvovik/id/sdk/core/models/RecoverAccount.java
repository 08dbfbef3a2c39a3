package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;
import java.util.List;

public class RecoverAccount implements Serializable {

    private List<RecoverSuggestion> suggestions;
    private boolean showSuggestions;

    public List<RecoverSuggestion> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<RecoverSuggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public boolean isShowSuggestions() {
        return showSuggestions;
    }

    public void setShowSuggestions(boolean showSuggestions) {
        this.showSuggestions = showSuggestions;
    }

}
