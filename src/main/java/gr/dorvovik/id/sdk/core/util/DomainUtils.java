/*
 * Applies account-domain rules to API data: adding the 30 prefix to MSISDNs, splitting service
 * entries (key to CRMParty list) into business and residential eligible groups, deciding whether
 * consent must be shown, and mapping flat asset positions onto billing profiles. Across the
 * consent methods an entry is eligible only when every party has a consent list with isEligible
 * true, and residential only when every party and billing account under it is residential.
 */
package gr.dorvovik.id.sdk.core.util;

import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetMsisdnModel;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiAddAssetResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData;
import gr.dorvovik.id.sdk.core.models.AuthorizeAssetValue;
import gr.dorvovik.id.sdk.core.models.AuthorizeData;
import gr.dorvovik.id.sdk.core.models.BillingProfiles;
import gr.dorvovik.id.sdk.core.models.User;
import gr.dorvovik.id.sdk.core.models.v3models.CRMBillingAccount;
import gr.dorvovik.id.sdk.core.models.v3models.CRMCustomer;
import gr.dorvovik.id.sdk.core.models.v3models.CRMParty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DomainUtils {

    /**
     * Only a ten-character value starting with 69 gets the prefix: "6912345678" becomes
     * "306912345678"; anything else, including an already prefixed or empty value, is returned
     * unchanged.
     */
    public static String addCountryCode(String msisdn) {
        return StringUtils.isNotEmpty(msisdn) && msisdn.length() == 10 && msisdn.startsWith("69") && !msisdn.startsWith("30")
                ? "30" + msisdn
                : msisdn;
    }

    /**
     * Returns every business entry, plus the residential entry only when exactly one residential
     * entry exists; with two or more residential entries none of them is added. The business map
     * is freshly built, so adding to it touches no caller data.
     */
    public static Map<String, ArrayList<CRMParty>> findConsentWithAccess(Map<String, ArrayList<CRMParty>> servicesInfo) {
        Map<String, ArrayList<CRMParty>> consentWithBusinessAccess = getBusinessConsent(servicesInfo);
        Map<String, ArrayList<CRMParty>> consentWithAFMAccess = getResidentialConsent(servicesInfo);

        if (consentWithAFMAccess.size() == 1) {
            consentWithBusinessAccess.put(consentWithAFMAccess.keySet().iterator().next(), consentWithAFMAccess.values().iterator().next());
        }
        return consentWithBusinessAccess;
    }

    /**
     * Returns the entries whose parties are all eligible but were left out of
     * findConsentWithAccess, which means the eligible residential entries whenever there are two
     * or more of them. The services map must be non-null here, since it is iterated directly.
     */
    public static Map<String, ArrayList<CRMParty>> findConsentWithoutAccess(ServicesData servicesData) {
        Map<String, ArrayList<CRMParty>> servicesInfo = servicesData.getServicesInfo();
        Map<String, ArrayList<CRMParty>> consentWithAccess = findConsentWithAccess(servicesInfo);
        Map<String, ArrayList<CRMParty>> consentWithoutAccess = new HashMap<>();

        for (Map.Entry<String, ArrayList<CRMParty>> entry : servicesInfo.entrySet()) {
            boolean eligibleAFMWithoutAccess = DomainUtils.isEligibleConsentAFM(servicesInfo.get(entry.getKey())) &&
                    !consentWithAccess.containsKey(entry.getKey());
            if (eligibleAFMWithoutAccess) {
                consentWithoutAccess.put(entry.getKey(), servicesInfo.get(entry.getKey()));
            }
        }
        return consentWithoutAccess;
    }

    /**
     * Treats the values of all billing profiles as one flat list and returns the profile owning
     * the value at position. With profile A holding two values and B three, positions 0-1 give A
     * and 2-4 give B; position 3 matches at B's second value. An out-of-range position falls back
     * to the first profile, or null when there are none.
     */
    public static BillingProfiles getAsset(AuthorizeData data, int position) {
        int count = 0;
        for (BillingProfiles billingProfile : data.getBillingProfiles()) {
            for (AuthorizeAssetValue assetValue : billingProfile.getValues()) {
                if (count++ == position) {
                    return billingProfile;
                }
            }
        }
        return CollectionUtils.isNotEmpty(data.getBillingProfiles()) ? data.getBillingProfiles().get(0) : null;
    }

    /**
     * An entry qualifies when every party is eligible and at least one party or billing account is
     * not residential. An entry with no parties counts as eligible and residential, so it never
     * lands here. Customer and billing-account lists are iterated without null checks.
     */
    public static Map<String, ArrayList<CRMParty>> getBusinessConsent(Map<String, ArrayList<CRMParty>> servicesInfo) {
        if (servicesInfo == null) {
            return new HashMap<>();
        }
        Map<String, ArrayList<CRMParty>> consentWithBusinessAccess = new HashMap<>();

        for (Map.Entry<String, ArrayList<CRMParty>> entry : servicesInfo.entrySet()) {

            boolean isFound = true;
            boolean isResidential = true;
            for (CRMParty party : servicesInfo.get(entry.getKey())) {
                isFound = isFound && party.getConsentList() != null && party.getConsentValue("isEligible");
                isResidential = isResidential && party.isResidential();
                for (CRMCustomer customer : party.getCustomerList()) {
                    List<CRMBillingAccount> billingAccounts = customer.getBillingAccountList();
                    for (CRMBillingAccount billingAccount : billingAccounts) {
                        isResidential = isResidential && billingAccount.isResidential();
                    }
                }
            }
            if (!isResidential && isFound) { //Business / Mixed
                consentWithBusinessAccess.put(entry.getKey(), entry.getValue());
            }

        }
        return consentWithBusinessAccess;
    }

    /**
     * Scans each entry's parties in order and stops at the first party that has no consent list or
     * is eligible. An entry is returned when a party before that point has the three personal
     * consent values unset, ProfilePreservation true, and is not completed.
     */
    public static Map<String, ArrayList<CRMParty>> getConsentForLogin(ServicesData servicesData) {

        Map<String, ArrayList<CRMParty>> consentForLogin = new HashMap();
        for (Map.Entry<String, ArrayList<CRMParty>> entry : servicesData.getServicesInfo().entrySet()) {

            for (CRMParty party : servicesData.getServicesInfo().get(entry.getKey())) {
                boolean flag = false;
                if (party.getConsentList() != null && !party.getConsentValue("isEligible")) {

                    if (party.getConsentValue("PersonalDataProcessing") == null &&
                            party.getConsentValue("PersonalizedAdvertisement") == null &&
                            party.getConsentValue("PersonalizedService") == null &&
                            party.getConsentValue("ProfilePreservation")) {
                        if (!party.isCompleted()) {
                            flag = true;
                        }
                    }
                } else {
                    break;
                }

                if (flag) {
                    consentForLogin.put(entry.getKey(), entry.getValue());
                    break;
                }
            }
        }
        return consentForLogin;
    }

    /**
     * Copies every entry of the response's MSISDN list, duplicates included, into a new list; a
     * null at any step of the chain yields an empty list.
     */
    public static ArrayList<ApiAddAssetMsisdnModel> getDistinctAssetValues(ApiAddAssetResponse response) {
        ArrayList<ApiAddAssetMsisdnModel> assetValues = new ArrayList<>();

        if (response != null && response.getResponse() != null && response.getResponse().getMsisdnList() != null) {
            assetValues.addAll(response.getResponse().getMsisdnList());
        }
        return assetValues;
    }

    /**
     * Mirror of getBusinessConsent: an entry qualifies when all parties are eligible and every
     * party and billing account is residential, which includes an entry with no parties.
     */
    public static Map<String, ArrayList<CRMParty>> getResidentialConsent(Map<String, ArrayList<CRMParty>> servicesInfo) {
        if (servicesInfo == null) {
            return new HashMap<>();
        }
        Map<String, ArrayList<CRMParty>> consentWithAFMAccess = new HashMap<>();

        for (Map.Entry<String, ArrayList<CRMParty>> entry : servicesInfo.entrySet()) {

            boolean isFound = true;
            boolean isResidential = true;
            for (CRMParty party : servicesInfo.get(entry.getKey())) {
                isFound = isFound && party.getConsentList() != null && party.getConsentValue("isEligible");
                isResidential = isResidential && party.isResidential();
                for (CRMCustomer customer : party.getCustomerList()) {
                    List<CRMBillingAccount> billingAccounts = customer.getBillingAccountList();
                    for (CRMBillingAccount billingAccount : billingAccounts) {
                        isResidential = isResidential && billingAccount.isResidential();
                    }
                }
            }
            if (isResidential && isFound) { //Residential
                consentWithAFMAccess.put(entry.getKey(), entry.getValue());
            }
        }
        return consentWithAFMAccess;
    }

    /**
     * With no asset values, some contacts, and a main asset whose form type is "3", the contacts
     * count is returned; otherwise it is the number of values across all billing profiles, the
     * same range getAsset indexes. data.getMainAsset() is only read when the first two conditions
     * hold.
     */
    public static int getTotalSize(AuthorizeData data) {
        if (CollectionUtils.isEmpty(getDistinctAssetValues(data))
                && CollectionUtils.isNotEmpty(data.getContacts())
                && StringUtils.areEqual(data.getMainAsset().getFormType().value, "3")) {
            return data.getContacts().size();
        } else {
            int count = 0;
            for (BillingProfiles billingProfile : data.getBillingProfiles()) {
                for (AuthorizeAssetValue assetValue : billingProfile.getValues()) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * Null counts as anonymous, a user missing either name does not, and otherwise both names must
     * match the fixed pair below ignoring case.
     */
    private static boolean isAnonymousUser(User user) {
        if (user == null) {
            return true;
        }
        if (StringUtils.isEmpty(user.getFirstName())) {
            return false;
        }
        if (StringUtils.isEmpty(user.getLastName())) {
            return false;
        }
        return user.getFirstName().equalsIgnoreCase("Ανώνυμος")
                && user.getLastName().equalsIgnoreCase("Χρήστης");
    }

    /**
     * Returns true for an empty list, since no party fails the check.
     */
    public static boolean isEligibleConsentAFM(ArrayList<CRMParty> parties) {
        for (CRMParty party : parties) {
            if (!(party.getConsentList() != null && party.getConsentValue("isEligible"))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores one flag per key in the services data's residentialFlags map, overwriting earlier
     * values, using the same all-residential rule as the consent methods. Unlike them, it skips
     * parties whose customer list is empty.
     */
    public static void setResidentialFlags(ServicesData servicesData) {
        for (String key : servicesData.getServicesInfo().keySet()) {

            boolean isResidential = true;
            for (CRMParty party : servicesData.getServicesInfo().get(key)) {
                isResidential = isResidential && party.isResidential();

                if (CollectionUtils.isNotEmpty(party.getCustomerList())) {
                    for (CRMCustomer customer : party.getCustomerList()) {
                        List<CRMBillingAccount> billingAccounts = customer.getBillingAccountList();
                        for (CRMBillingAccount billingAccount : billingAccounts) {
                            isResidential = isResidential && billingAccount.isResidential();
                        }
                    }
                }
            }
            servicesData.getResidentialFlags().put(key, isResidential);
        }
    }

    /**
     * True when any entry has, before its first ineligible party, a party whose three personal
     * consent values are unset and whose ProfilePreservation is true. Unlike getConsentForLogin it
     * requires eligibility and ignores completion; null data or services give false.
     */
    public static boolean shouldShowConsent(ServicesData servicesData) {
        List<String> filteredServices = new LinkedList<>();

        if (servicesData != null && servicesData.getServicesInfo() != null) {
            for (Map.Entry<String, ArrayList<CRMParty>> entry : servicesData.getServicesInfo().entrySet()) {
                for (CRMParty party : servicesData.getServicesInfo().get(entry.getKey())) {
                    if (!(party.getConsentList() != null && party.getConsentValue("isEligible"))) {
                        break;
                    }

                    boolean flag = false;
                    if (party.getConsentValue("PersonalDataProcessing") == null &&
                            party.getConsentValue("PersonalizedAdvertisement") == null &&
                            party.getConsentValue("PersonalizedService") == null) {
                        if (party.getConsentValue("ProfilePreservation")) {
                            flag = true;
                        }
                    }
                    if (flag) {
                        filteredServices.add(entry.getKey());
                        break;
                    }
                }
            }
        }
        return filteredServices.size() > 0;
    }

    /**
     * Overload for AuthorizeData: flattens the values of all billing profiles in order, duplicates
     * kept, which is what getTotalSize checks for emptiness.
     */
    public static List<String> getDistinctAssetValues(AuthorizeData data) {
        List<String> assetValues = new ArrayList<>();
        for (BillingProfiles billingProfile : data.getBillingProfiles()) {
            for (AuthorizeAssetValue assetValue : billingProfile.getValues()) {
                assetValues.add(assetValue.getValue());
            }
        }
        return assetValues;
    }
}
