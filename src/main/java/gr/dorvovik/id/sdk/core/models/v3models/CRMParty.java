/*
 * Describes one CRM party: company and tax identifiers, several yes/no flags, its customers and a
 * list of named consents. The consent methods use consentList as a lookup by name. Reads walk the
 * list and take the first match. setConsentValue changes that entry in place or appends a new one,
 * creating the list on first use. The strings "Y" and "N" map to Boolean true and false in both
 * directions, and null stands for an absent or undecided consent.
 */
package gr.dorvovik.id.sdk.core.models.v3models;

import java.io.Serializable;
import java.util.ArrayList;

public class CRMParty implements Serializable {

    private String companyName;
    private String taxId;
    private String ucmId;
    private boolean KALA;
    private boolean residential;
    private boolean blackListedBusinessMobile;
    private boolean completed;
    private ArrayList<CRMCustomer> customerList;
    private ArrayList<Consent> consentList;

    /**
     * A boxed Boolean lets a consent exist with no decided value. It has no setters; in this class
     * only setConsentValue writes its private fields, which the enclosing class may reach.
     */
    public static class Consent implements Serializable {
        private String name;
        private Boolean value;

        public String getName() {
            return name;
        }

        public Boolean getValue() {
            return value;
        }
    }

    /** The value of the consent with this name, or null when the party has no such consent. */
    public Boolean getConsentValue(String name) {
        // A null list means no consents, so every name yields null. name must not be null, because
        // equals is called on it.
        if (consentList != null) {
            for (Consent consent : consentList) {
                // Only the first entry with a matching name counts; later duplicates are never
                // read.
                if (name.equals(consent.getName())) {
                    return consent.getValue();
                }
            }
        }
        return null;
    }

    /** The consent's value as the backend writes it: "Y", "N", or null when unknown. */
    public String getConsentStringValue(String name) {
        Boolean value = getConsentValue(name);
        // Built on getConsentValue, so the same first-match and null-list rules apply.
        return value == null ? null : (value ? "Y" : "N");
    }

    /** Sets the named consent from "Y"/"N" (any other text clears it), adding it when missing. */
    public void setConsentValue(String name, String value) {
        // The list is created on first write, so after this call getConsentList never returns
        // null.
        if (consentList == null) {
            consentList = new ArrayList<>();
        }
        // Matching is exact and case-sensitive, so "y" or "Yes" count as other text.
        Boolean booleanValue = "Y".equals(value) ? Boolean.TRUE : "N".equals(value) ? Boolean.FALSE : null;
        for (Consent consent : consentList) {
            if (name.equals(consent.getName())) {
                // Only the first match is updated, so with duplicate names the later entries keep
                // their old values.
                consent.value = booleanValue;
                return;
            }
        }
        Consent consent = new Consent();
        consent.name = name;
        consent.value = booleanValue;
        consentList.add(consent);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getUcmId() {
        return ucmId;
    }

    public void setUcmId(String ucmId) {
        this.ucmId = ucmId;
    }

    public boolean isKALA() {
        return KALA;
    }

    public void setKALA(boolean KALA) {
        this.KALA = KALA;
    }

    public boolean isResidential() {
        return residential;
    }

    public void setResidential(boolean residential) {
        this.residential = residential;
    }

    public boolean isBlackListedBusinessMobile() {
        return blackListedBusinessMobile;
    }

    public void setBlackListedBusinessMobile(boolean blackListedBusinessMobile) {
        this.blackListedBusinessMobile = blackListedBusinessMobile;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public ArrayList<CRMCustomer> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(ArrayList<CRMCustomer> customerList) {
        this.customerList = customerList;
    }

    public ArrayList<Consent> getConsentList() {
        return consentList;
    }

    public void setConsentList(ArrayList<Consent> consentList) {
        this.consentList = consentList;
    }

}
