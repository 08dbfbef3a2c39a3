/*
 * Setter-filled request body holding account data: username, email, msisdn, password, first and
 * last name, and a language string. Because it has only the default constructor, it enforces no
 * required fields, and any value not set stays null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class RegisterUserRequest extends BaseRequest {

    private String username;
    private String email;
    private String msisdn;
    private String password;
    private String firstname;
    private String lastname;
    /**
     * A free string; no format is checked here.
     */
    private String lang;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

}
