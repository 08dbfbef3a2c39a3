/*
 * Builds the login request body for each sign-in path through chained constructors. The
 * credential-based constructors all pass through the three-argument one, which fixes the login
 * type to CREDENTIALS, and then add user contact data or a tv or qr flag. The token constructor
 * instead leaves credentials, guid and session id null and takes the login type from the caller.
 * Only the fields a given constructor sets carry values; all others stay null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

import gr.dorvovik.id.sdk.core.models.User;

/**
 * Body of the firestarter login call: credentials (username or msisdn and password), a guid for
 * second-step logins, or a yolo / e-mail token with its login type.
 */
public class ApiLoginCredentialsRequest extends BaseRequest {

    public enum LoginType {
        CREDENTIALS, YOLO, EMAIL_TOKEN, GUID
    }

    /**
     * Immutable username and password pair nested in the body; it has no setters.
     */
    public static class CredentialsModel {
        private String username;
        private String password;

        public CredentialsModel(String username, String password) {
            this.username = username;
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }

    private CredentialsModel credentials;
    private String guid;
    private String sessionId;
    private String token;
    private LoginType loginType;
    private String email;
    private String msisdn;
    /**
     * Boxed, so both stay null unless the tv or qr constructor sets them, which keeps "absent"
     * apart from false.
     */
    private Boolean tv;
    private Boolean qr;

    public ApiLoginCredentialsRequest(CredentialsModel credentials, String guid, String sessionId) {
        this.credentials = credentials;
        this.guid = guid;
        this.sessionId = sessionId;
        this.loginType = LoginType.CREDENTIALS;
    }

    public ApiLoginCredentialsRequest(String token, LoginType loginType) {
        this.token = token;
        this.loginType = loginType;
    }

    public ApiLoginCredentialsRequest(String username, String password, String guid, User user, String sessionId) {
        this(new CredentialsModel(username, password), guid, sessionId);
        // With a null user, email and msisdn stay unset.
        if (user != null) {
            this.email = user.getEmail();
            this.msisdn = user.getMobileNumber();
        }
    }

    public ApiLoginCredentialsRequest(String username, String password, String guid, User user, String sessionId, boolean qr) {
        this(username, password, guid, user, sessionId);
        this.qr = qr;
    }

    public ApiLoginCredentialsRequest(String username, String password, String guid, boolean tv) {
        // This path passes no session id and sets tv instead of qr.
        this(new CredentialsModel(username, password), guid, null);
        this.tv = tv;
    }

    public CredentialsModel getCredentials() {
        return credentials;
    }

    public String getGuid() {
        return guid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public LoginType getLoginType() {
        return loginType;
    }
}
