/*
 * Carries the user-detail fields an update request sends, on top of BaseRequest: first and last
 * name, primary email and msisdn, and an alternative email and MSISDN. All are Strings that start
 * null and change only through their setters, so a request holds only what the caller put in.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class UpdateUserDetailsRequest extends BaseRequest {

    private String firstname;
    private String lastname;
    private String email;
    private String msisdn;
    /**
     * The alternative contact pair matches the same-named fields read back in UserResponse and
     * RecoverSuggestionResponse.
     */
    private String otegroupAlternativeEmail;
    private String otegroupAlternativeMSISDN;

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

    public String getOtegroupAlternativeEmail() {
        return otegroupAlternativeEmail;
    }

    public void setOtegroupAlternativeEmail(String otegroupAlternativeEmail) {
        this.otegroupAlternativeEmail = otegroupAlternativeEmail;
    }

    public String getOtegroupAlternativeMSISDN() {
        return otegroupAlternativeMSISDN;
    }

    public void setOtegroupAlternativeMSISDN(String otegroupAlternativeMSISDN) {
        this.otegroupAlternativeMSISDN = otegroupAlternativeMSISDN;
    }

}
