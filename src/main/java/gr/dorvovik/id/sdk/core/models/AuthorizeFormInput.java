/*
 * Holds what the user entered in an authorization form: the form id, contact and account details,
 * company and legal-representative data, personal names and phone numbers. Every field is a plain
 * mutable property with no checks. All strings start as null, and any value, empty or null, is
 * kept as given.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

/**
 * Has only String and boolean fields, so it can be written through Java serialization without
 * further work.
 */
public class AuthorizeFormInput implements Serializable {

    private String formId;
    private String authenticationContact;
    private String accountNumber;
    private String companyName;
    private String legalReprFirstName;
    private String legalReprLastName;
    private String legalReprIdNumber;
    private String legalReprMobileNumber;
    /**
     * phoneNumber, msisdn and legalReprMobileNumber are separate fields; setting one does not fill
     * the others.
     */
    private String phoneNumber;
    private String email;
    private String msisdn;
    /**
     * firstName and lastName are independent of the legalRepr name fields; each setter touches
     * only its own field.
     */
    private String firstName;
    private String lastName;
    /**
     * A primitive, so it reads false when never set or when deserialized data lacks it, whereas
     * the String fields read null.
     */
    private boolean fixed;

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getAuthenticationContact() {
        return authenticationContact;
    }

    public void setAuthenticationContact(String authenticationContact) {
        this.authenticationContact = authenticationContact;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLegalReprFirstName() {
        return legalReprFirstName;
    }

    public void setLegalReprFirstName(String legalReprFirstName) {
        this.legalReprFirstName = legalReprFirstName;
    }

    public String getLegalReprLastName() {
        return legalReprLastName;
    }

    public void setLegalReprLastName(String legalReprLastName) {
        this.legalReprLastName = legalReprLastName;
    }

    public String getLegalReprIdNumber() {
        return legalReprIdNumber;
    }

    public void setLegalReprIdNumber(String legalReprIdNumber) {
        this.legalReprIdNumber = legalReprIdNumber;
    }

    public String getLegalReprMobileNumber() {
        return legalReprMobileNumber;
    }

    public void setLegalReprMobileNumber(String legalReprMobileNumber) {
        this.legalReprMobileNumber = legalReprMobileNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

}
