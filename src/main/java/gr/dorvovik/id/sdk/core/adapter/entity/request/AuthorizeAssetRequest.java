/*
 * Mutable request body with only the default constructor. Callers set the asset id, billing
 * profile number, process type and the contact fields email, msisdn, first name and last name one
 * by one; any field left unset stays null.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

public class AuthorizeAssetRequest extends BaseRequest {

    private String assetId;
    private String billingProfileNumber;
    /**
     * A free string rather than an enum, so no value is checked here.
     */
    private String processType;
    private String email;
    private String msisdn;
    private String firstname;
    private String lastname;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getBillingProfileNumber() {
        return billingProfileNumber;
    }

    public void setBillingProfileNumber(String billingProfileNumber) {
        this.billingProfileNumber = billingProfileNumber;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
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

}
