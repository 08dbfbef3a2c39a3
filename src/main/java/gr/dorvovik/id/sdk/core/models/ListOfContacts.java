/*
 * Pairs a contact type with an alternative MSISDN; BillingContactsModel groups lists of these per
 * asset value.
 */
package gr.dorvovik.id.sdk.core.models;

import java.io.Serializable;

public class ListOfContacts implements Serializable {

    private String contactType;
    private String alternativeMSISDN;

    /**
     * The only constructor takes both values, so every instance starts with them set. Either may
     * be null, and both can be changed later through the setters.
     */
    public ListOfContacts(String contactType, String alternativeMSISDN) {
        this.contactType = contactType;
        this.alternativeMSISDN = alternativeMSISDN;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getAlternativeMSISDN() {
        return alternativeMSISDN;
    }

    public void setAlternativeMSISDN(String alternativeMSISDN) {
        this.alternativeMSISDN = alternativeMSISDN;
    }

}
