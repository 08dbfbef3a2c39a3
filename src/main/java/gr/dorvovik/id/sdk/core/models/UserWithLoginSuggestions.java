/*
 * Result of a user lookup that decides the next login step. Each constructor fills one shape: a
 * list of suggested users, a single user, a registration flag, or a username check with a token
 * type. The flags for auto reg-auth, newbie and consent ride along with the first three shapes.
 * Fields a constructor does not touch stay null or false. servicesData is set only through its
 * setter, and tokenType only through the two-argument constructor, since it has no setter.
 */
package gr.dorvovik.id.sdk.core.models;

import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData;
import java.io.Serializable;
import java.util.List;

public class UserWithLoginSuggestions implements Serializable {

    private List<User> loginSuggestions;
    private boolean registration;
    private boolean autoRegAuth;
    private boolean newbie;
    private boolean showConsent;
    private boolean usernameExists;
    private User user;
    private ServicesData servicesData;

    /**
     * Suggestions shape: registration stays false, and user and tokenType stay null.
     */
    public UserWithLoginSuggestions(List<User> loginSuggestions, boolean autoRegAuth, boolean newbie, boolean showConsent) {
        this.loginSuggestions = loginSuggestions;
        this.autoRegAuth = autoRegAuth;
        this.newbie = newbie;
        this.showConsent = showConsent;
    }

    /**
     * Registration shape: loginSuggestions, user and tokenType stay null.
     */
    public UserWithLoginSuggestions(boolean registration, boolean autoRegAuth, boolean newbie, boolean showConsent) {
        this.registration = registration;
        this.autoRegAuth = autoRegAuth;
        this.newbie = newbie;
        this.showConsent = showConsent;
    }

    public List<User> getLoginSuggestions() {
        return loginSuggestions;
    }

    public void setLoginSuggestions(List<User> loginSuggestions) {
        this.loginSuggestions = loginSuggestions;
    }

    public boolean isRegistration() {
        return registration;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }

    public boolean isAutoRegAuth() {
        return autoRegAuth;
    }

    public void setAutoRegAuth(boolean autoRegAuth) {
        this.autoRegAuth = autoRegAuth;
    }

    public boolean isNewbie() {
        return newbie;
    }

    public void setNewbie(boolean newbie) {
        this.newbie = newbie;
    }

    public boolean isShowConsent() {
        return showConsent;
    }

    public void setShowConsent(boolean showConsent) {
        this.showConsent = showConsent;
    }

    public boolean isUsernameExists() {
        return usernameExists;
    }

    public void setUsernameExists(boolean usernameExists) {
        this.usernameExists = usernameExists;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ServicesData getServicesData() {
        return servicesData;
    }

    public void setServicesData(ServicesData servicesData) {
        this.servicesData = servicesData;
    }

    /**
     * Username-check shape: only usernameExists and tokenType are set. autoRegAuth, newbie and
     * showConsent stay false, and every reference other than tokenType stays null.
     */
    public UserWithLoginSuggestions(boolean usernameExists, String tokenType) {
        this.usernameExists = usernameExists;
        this.tokenType = tokenType;
    }

    /**
     * Single-user shape: loginSuggestions and tokenType stay null and registration stays false.
     */
    public UserWithLoginSuggestions(User user, boolean autoRegAuth, boolean newbie, boolean showConsent) {
        this.user = user;
        this.autoRegAuth = autoRegAuth;
        this.newbie = newbie;
        this.showConsent = showConsent;
    }

    /**
     * Declared after the constructors but initialised like any other field. It starts null and
     * only the (boolean, String) constructor assigns it.
     */
    private String tokenType;

    public String getTokenType() {
        return tokenType;
    }
}
