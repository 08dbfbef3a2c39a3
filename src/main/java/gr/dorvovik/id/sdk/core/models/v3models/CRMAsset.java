/*
 * One asset on a billing account. It holds a value and label, a type, the billing account code,
 * several identifier and flag strings, a numeric corpType, the b1DataBenefit flag, and nested
 * lists of business values and services. CRMBillingAccount keeps a list of these in its assetList.
 * The class only stores what it is given, with no parsing or checks.
 */
package gr.dorvovik.id.sdk.core.models.v3models;

import java.io.Serializable;
import java.util.ArrayList;

public class CRMAsset implements Serializable {

    private String value;
    private String label;
    private String type;
    private String billingAccountCode;
    /**
     * isMSISDNHybrid and familyResponsibleFlag are strings rather than booleans. They keep
     * whatever text was received and can be null, so callers must compare the text themselves.
     */
    private String isMSISDNHybrid;
    private String familyResponsibleFlag;
    private String simCard;
    /**
     * The promotion, rate-plan, owner and integration identifiers are all kept as strings, so
     * leading zeros and letters pass through unchanged.
     */
    private String promotionPartNum;
    private String promotionID;
    private String ratePlanId;
    private String ownerCustomerCode;
    private String assetIntegId;
    /**
     * A primitive, so it reads 0 until set; this class gives no particular value a meaning.
     */
    private int corpType;
    /**
     * A primitive flag, false until set. Its getter takes the is-prefix form, isB1DataBenefit.
     */
    private boolean b1DataBenefit;
    /**
     * Both lists are held as given, not copied, and are null until set, so callers that iterate
     * them must check for null first.
     */
    private ArrayList<CRMBusinessValue> businessValues;
    private ArrayList<CRMVASService> listOfServices;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBillingAccountCode() {
        return billingAccountCode;
    }

    public void setBillingAccountCode(String billingAccountCode) {
        this.billingAccountCode = billingAccountCode;
    }

    /**
     * Because the field name itself begins with "is", the getter is named getIsMSISDNHybrid rather
     * than isMSISDNHybrid.
     */
    public String getIsMSISDNHybrid() {
        return isMSISDNHybrid;
    }

    public void setIsMSISDNHybrid(String isMSISDNHybrid) {
        this.isMSISDNHybrid = isMSISDNHybrid;
    }

    public String getFamilyResponsibleFlag() {
        return familyResponsibleFlag;
    }

    public void setFamilyResponsibleFlag(String familyResponsibleFlag) {
        this.familyResponsibleFlag = familyResponsibleFlag;
    }

    public String getSimCard() {
        return simCard;
    }

    public void setSimCard(String simCard) {
        this.simCard = simCard;
    }

    public String getPromotionPartNum() {
        return promotionPartNum;
    }

    public void setPromotionPartNum(String promotionPartNum) {
        this.promotionPartNum = promotionPartNum;
    }

    public String getPromotionID() {
        return promotionID;
    }

    public void setPromotionID(String promotionID) {
        this.promotionID = promotionID;
    }

    public String getRatePlanId() {
        return ratePlanId;
    }

    public void setRatePlanId(String ratePlanId) {
        this.ratePlanId = ratePlanId;
    }

    public String getOwnerCustomerCode() {
        return ownerCustomerCode;
    }

    public void setOwnerCustomerCode(String ownerCustomerCode) {
        this.ownerCustomerCode = ownerCustomerCode;
    }

    public String getAssetIntegId() {
        return assetIntegId;
    }

    public void setAssetIntegId(String assetIntegId) {
        this.assetIntegId = assetIntegId;
    }

    public int getCorpType() {
        return corpType;
    }

    public void setCorpType(int corpType) {
        this.corpType = corpType;
    }

    public boolean isB1DataBenefit() {
        return b1DataBenefit;
    }

    public void setB1DataBenefit(boolean b1DataBenefit) {
        this.b1DataBenefit = b1DataBenefit;
    }

    public ArrayList<CRMBusinessValue> getBusinessValues() {
        return businessValues;
    }

    public void setBusinessValues(ArrayList<CRMBusinessValue> businessValues) {
        this.businessValues = businessValues;
    }

    public ArrayList<CRMVASService> getListOfServices() {
        return listOfServices;
    }

    public void setListOfServices(ArrayList<CRMVASService> listOfServices) {
        this.listOfServices = listOfServices;
    }

}
