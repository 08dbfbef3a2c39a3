/*
 * Holds one CRM customer record: identifying strings, a business flag, and lists of business
 * values, billing accounts, contacts and further customers of the same type, so records can nest
 * into a tree. Every list stays null until its setter runs. The getters hand back the stored list
 * itself, so a caller's changes to it show up in this object. Java serialization writes the nested
 * lists too, so it works only if every element type is serializable.
 */
package gr.dorvovik.id.sdk.core.models.v3models;

import java.io.Serializable;
import java.util.ArrayList;

public class CRMCustomer implements Serializable {

    private String customerCode;
    private String customerId;
    private String customerType;
    private String businessOneAction;
    /**
     * Primitive, so it reads false when never set, while the string fields read null.
     */
    private boolean businessOne;
    private ArrayList<CRMBusinessValue> businessValues;
    /**
     * Child records of this same type, each with its own lists, which makes the structure
     * recursive.
     */
    private ArrayList<CRMCustomer> customerList;
    private ArrayList<CRMBillingAccount> billingAccountList;
    private ArrayList<CRMContact> listOfContacts;

    /**
     * Read-only through this API: getters, but no setters and no constructor taking values.
     */
    public static class CRMContact implements Serializable {
        private String contactType;
        private String alternativeMSISDN;

        public String getContactType() {
            return contactType;
        }

        public String getAlternativeMSISDN() {
            return alternativeMSISDN;
        }
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getBusinessOneAction() {
        return businessOneAction;
    }

    public void setBusinessOneAction(String businessOneAction) {
        this.businessOneAction = businessOneAction;
    }

    public boolean isBusinessOne() {
        return businessOne;
    }

    public void setBusinessOne(boolean businessOne) {
        this.businessOne = businessOne;
    }

    public ArrayList<CRMBusinessValue> getBusinessValues() {
        return businessValues;
    }

    public void setBusinessValues(ArrayList<CRMBusinessValue> businessValues) {
        this.businessValues = businessValues;
    }

    public ArrayList<CRMCustomer> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(ArrayList<CRMCustomer> customerList) {
        this.customerList = customerList;
    }

    public ArrayList<CRMBillingAccount> getBillingAccountList() {
        return billingAccountList;
    }

    public void setBillingAccountList(ArrayList<CRMBillingAccount> billingAccountList) {
        this.billingAccountList = billingAccountList;
    }

    public ArrayList<CRMContact> getListOfContacts() {
        return listOfContacts;
    }

    public void setListOfContacts(ArrayList<CRMContact> listOfContacts) {
        this.listOfContacts = listOfContacts;
    }

}
