/*
 * Carries a consent update to the server: a list of ucmIds plus boxed Boolean flags, one per
 * consent kind, on top of whatever BaseRequest holds. Every flag is a Boolean object rather than a
 * primitive, so an unset flag stays null instead of defaulting to false. A request can therefore
 * leave a choice out rather than send a refusal.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request;

import java.util.ArrayList;

public class SetConsentRequest extends BaseRequest {

    /**
     * Stored by reference: setUcmIds keeps the caller's list, so later changes to that list show
     * through getUcmIds.
     */
    private ArrayList<String> ucmIds;
    private Boolean hasPostConsent;
    private Boolean eligible;
    private Boolean personalizedService;
    private Boolean personalizedAdvertisement;
    private Boolean personalDataProcessing;
    private Boolean profilePreservation;

    public ArrayList<String> getUcmIds() {
        return ucmIds;
    }

    public void setUcmIds(ArrayList<String> ucmIds) {
        this.ucmIds = ucmIds;
    }

    public Boolean getHasPostConsent() {
        return hasPostConsent;
    }

    public void setHasPostConsent(Boolean hasPostConsent) {
        this.hasPostConsent = hasPostConsent;
    }

    public Boolean getEligible() {
        return eligible;
    }

    public void setEligible(Boolean eligible) {
        this.eligible = eligible;
    }

    public Boolean getPersonalizedService() {
        return personalizedService;
    }

    public void setPersonalizedService(Boolean personalizedService) {
        this.personalizedService = personalizedService;
    }

    public Boolean getPersonalizedAdvertisement() {
        return personalizedAdvertisement;
    }

    public void setPersonalizedAdvertisement(Boolean personalizedAdvertisement) {
        this.personalizedAdvertisement = personalizedAdvertisement;
    }

    public Boolean getPersonalDataProcessing() {
        return personalDataProcessing;
    }

    public void setPersonalDataProcessing(Boolean personalDataProcessing) {
        this.personalDataProcessing = personalDataProcessing;
    }

    public void setProfilePreservation(Boolean profilePreservation) {
        this.profilePreservation = profilePreservation;
    }

}
