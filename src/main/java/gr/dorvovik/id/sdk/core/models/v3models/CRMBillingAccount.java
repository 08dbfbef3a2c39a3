/*
 * One billing account. It holds payment and billing identifiers, a segment mapped onto
 * ContractType, an invoice frequency, a residential flag, and the CRMAsset entries under it.
 * Values are stored as given, and nothing ties residential to segmentMapping.
 */
package gr.dorvovik.id.sdk.core.models.v3models;

import java.io.Serializable;
import java.util.ArrayList;

public class CRMBillingAccount implements Serializable {

    private String paymentCode;
    private String billingIntegrationNumber;
    private String billingProfileNumber;
    /**
     * A free-form string, while segmentMapping holds a ContractType constant; this class never
     * converts one into the other.
     */
    private String billingProfileSegment;
    private String refCustomerIntId;
    /**
     * Null until set, even though both enums offer an Other constant.
     */
    private ContractType segmentMapping;
    private InvoiceFrequency invoiceFrequency;
    /**
     * A primitive, so it reads false until set.
     */
    private boolean residential;
    /**
     * Held as given, not copied. Each CRMAsset in it carries its own nested lists of business
     * values and services.
     */
    private ArrayList<CRMAsset> assetList;

    /**
     * Enum.valueOf matches these mixed-case names exactly, so "monthly" or "MONTHLY" would not
     * find Monthly. Other is the last constant in both enums.
     */
    public enum ContractType {
        ResidentialFixed, ResidentialMobile, PrepaidMobile, BusinessFixed, BusinessMobile, CorporateFixed, Other
    }

    public enum InvoiceFrequency {
        Monthly, Bimonthly, Other
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getBillingIntegrationNumber() {
        return billingIntegrationNumber;
    }

    public void setBillingIntegrationNumber(String billingIntegrationNumber) {
        this.billingIntegrationNumber = billingIntegrationNumber;
    }

    public String getBillingProfileNumber() {
        return billingProfileNumber;
    }

    public void setBillingProfileNumber(String billingProfileNumber) {
        this.billingProfileNumber = billingProfileNumber;
    }

    public String getBillingProfileSegment() {
        return billingProfileSegment;
    }

    public void setBillingProfileSegment(String billingProfileSegment) {
        this.billingProfileSegment = billingProfileSegment;
    }

    public String getRefCustomerIntId() {
        return refCustomerIntId;
    }

    public void setRefCustomerIntId(String refCustomerIntId) {
        this.refCustomerIntId = refCustomerIntId;
    }

    public ContractType getSegmentMapping() {
        return segmentMapping;
    }

    public void setSegmentMapping(ContractType segmentMapping) {
        this.segmentMapping = segmentMapping;
    }

    public InvoiceFrequency getInvoiceFrequency() {
        return invoiceFrequency;
    }

    public void setInvoiceFrequency(InvoiceFrequency invoiceFrequency) {
        this.invoiceFrequency = invoiceFrequency;
    }

    public boolean isResidential() {
        return residential;
    }

    public void setResidential(boolean residential) {
        this.residential = residential;
    }

    public ArrayList<CRMAsset> getAssetList() {
        return assetList;
    }

    public void setAssetList(ArrayList<CRMAsset> assetList) {
        this.assetList = assetList;
    }

}
