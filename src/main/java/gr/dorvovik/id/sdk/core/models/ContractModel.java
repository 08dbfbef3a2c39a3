/*
 * Flattens connected party, connected customer, billing account and asset records, plus an
 * optional subscriber customer, into one serializable view of a single contract. The constructor
 * copies attributes from each record, normalizes the segment and asset value, and then derives
 * flags by scanning name/value business-value lists, so those lists must be set before the
 * derivations run. Classification methods read two separate inputs: the segment enum drives the
 * mobile, fixed and business checks, and the free-text asset type drives the product checks. Some
 * lookups rescan the lists on each call, while others are cached in fields at construction and do
 * not follow later setter calls.
 */
package gr.dorvovik.id.sdk.core.models;

import gr.dorvovik.id.sdk.core.models.v3models.CRMAsset;
import gr.dorvovik.id.sdk.core.models.v3models.CRMBillingAccount;
import gr.dorvovik.id.sdk.core.models.v3models.CRMBusinessValue;
import gr.dorvovik.id.sdk.core.models.v3models.CRMCustomer;
import gr.dorvovik.id.sdk.core.models.v3models.CRMParty;
import gr.dorvovik.id.sdk.core.models.v3models.CRMVASService;
import gr.dorvovik.id.sdk.core.models.v3models.CRMVASServiceAttribute;
import gr.dorvovik.id.sdk.core.models.v3models.ManagedAsset;
import gr.dorvovik.id.sdk.core.util.BooleanUtils;
import gr.dorvovik.id.sdk.core.util.CollectionUtils;
import gr.dorvovik.id.sdk.core.util.DomainUtils;
import gr.dorvovik.id.sdk.core.util.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ContractModel implements Serializable {
	
	/**
	 * One instance is shared by every ContractModel and is used only by getDateValue to parse
	 * day/month/four-digit-year text.
	 */
	private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Neither constructor fills this field, so it stays null until setMatchingManagedAsset is
	 * called.
	 */
	private ManagedAsset matchingManagedAsset;

	private String role;

	private String companyName;

	private String taxId;

	private boolean isKALA;

	private String ucmId;

	private boolean residential;

	private boolean blackListedBusinessMobile;

	private ArrayList<CRMBusinessValue> customerBusinessValues;

	private String customerCode; //customer code

	private String customerId; //customer id

	private String userCustomerId; //customer id

	private String userCustomerCode; //customer code
	
	private String paymentCode;

	private String billingIntegrationNumber; //billing account number

	private String billingProfileNumber; //billing profile number

	/**
	 * Never null right after construction, because a missing segment or one with empty text
	 * becomes ContractType.Other. setSegmentMapping can still store null.
	 */
	private CRMBillingAccount.ContractType segmentMapping;

	private CRMBillingAccount.InvoiceFrequency invoiceFrequency;

	private String refCustomerIntId;

	/**
	 * Free-text segment that getMSISDNType and isTVPrepaid compare against the
	 * ApplicableBillingProfileSegments values.
	 */
	private String billingProgileSegment;

	/**
	 * Holds the asset value after DomainUtils.addCountryCode, so getMsisdn returns the prefixed
	 * form.
	 */
	private String assetValue;

	private String label;

	/**
	 * Free-text asset type that the product checks match against the SRNTypes constants.
	 */
	private String type;

	private String billingAccountCode;

	private ArrayList<CRMBusinessValue> assetBusinessValues;

	private String isMSISDNHybrid; //for MSISDN

	private String familyResponsibleFlag; //for MSISDN

	private String simCard;

	private String promotionPartNum;

	private String promotionId;

	private String ratePlanId;

	private String ownerCustomerCode;

	private String assetIntegId;

	private ArrayList<CRMVASService> listOfServices;

	/**
	 * Snapshot taken in the constructor from the customer business values. Changing those values
	 * later through setCustomerBusinessValues does not update it.
	 */
	private String dorvovikBusinessOneFlavor;

	private int corpType;

	private boolean b1DataBenefit;

	private String businessOneAction; //customer attribute: businessOneAction

	private boolean isBusinessOne; //customer attribute: isBusinessOne

	/**
	 * Like DPSimContact, this is read once from the asset business values during construction.
	 */
	private String internetBackupContact;

	private String DPSimContact;

	/**
	 * Boxed so that isFWA and isBroadbandOnly can treat null as not yet computed. The constructor
	 * fills both fields, so the lazy branch runs only if the field ends up null.
	 */
	private Boolean fwa;

	/**
	 * Null when the asset has no 'FWA CLI' entry, which makes getFWACLI rescan the list on every
	 * call.
	 */
	private String fwa_cli;

	private Boolean broadbandOnly;
	
	/**
	 * Filled only by the six-argument constructor or by setSubscriberCustomerCode, and stays null
	 * otherwise.
	 */
	private String subscriberCustomerCode;
	
	private String subscriberCustomerId;
	
	/**
	 * Set only by the six-argument constructor, and only for prepaid or business mobile segments.
	 * There is no setter for it.
	 */
	private String derivedCustomerType;

	/**
	 * Instantiates a new contract model.
	 *
	 * @param role             the user role
	 * @param connectedParty   the connected party - top node
	 * @param connectedCustomer the connected customer
	 * @param billingAccount   the billing account
	 * @param asset            the asset - MSISDN or SRN
	 */

	public ContractModel(String role, CRMParty connectedParty, CRMCustomer connectedCustomer, CRMBillingAccount billingAccount , CRMAsset asset) {

		// Every record argument is dereferenced below, so none of party, customer, billing account
		// or asset may be null.
		this.role = role;

		companyName = connectedParty.getCompanyName();
		taxId = connectedParty.getTaxId();
		isKALA = connectedParty.isKALA();
		ucmId = connectedParty.getUcmId();
		residential = connectedParty.isResidential();
		blackListedBusinessMobile = connectedParty.isBlackListedBusinessMobile();

		customerBusinessValues = connectedCustomer.getBusinessValues() ;
		customerCode = connectedCustomer.getCustomerCode();
		customerId = connectedCustomer.getCustomerId() ;
		// The user customer fields start equal to customerId and customerCode and diverge only
		// through their setters.
		userCustomerId = connectedCustomer.getCustomerId() ;
		userCustomerCode = connectedCustomer.getCustomerCode() ;
		
		paymentCode = billingAccount.getPaymentCode();
		billingIntegrationNumber = billingAccount.getBillingIntegrationNumber();
		billingProfileNumber = billingAccount.getBillingProfileNumber();
		segmentMapping = billingAccount.getSegmentMapping();
		// Example: a billing account with no segment, or one whose toString is empty, yields
		// ContractType.Other, so isMobile, isFixed and isBusiness all return false for it.
		segmentMapping = segmentMapping == null || StringUtils.isEmpty(segmentMapping.toString()) ? CRMBillingAccount.ContractType.Other : segmentMapping;
		invoiceFrequency = billingAccount.getInvoiceFrequency();
		refCustomerIntId = billingAccount.getRefCustomerIntId();
		billingProgileSegment = billingAccount.getBillingProfileSegment();

		// Country-code prefixing happens once here; setAssetValue stores its argument unchanged.
		assetValue = DomainUtils.addCountryCode(asset.getValue());
		label = asset.getLabel();
		type = asset.getType();
		billingAccountCode = asset.getBillingAccountCode();
		assetBusinessValues = asset.getBusinessValues();
		isMSISDNHybrid = asset.getIsMSISDNHybrid();
		familyResponsibleFlag = asset.getFamilyResponsibleFlag();
		simCard = asset.getSimCard();
		promotionPartNum = asset.getPromotionPartNum();
		promotionId = asset.getPromotionID();
		ratePlanId = asset.getRatePlanId();
		ownerCustomerCode = asset.getOwnerCustomerCode();
		assetIntegId = asset.getAssetIntegId();
		listOfServices = asset.getListOfServices();
		// Must run after customerBusinessValues is assigned above; otherwise the scan would see
		// null and the flavor would be null.
		dorvovikBusinessOneFlavor = getDorvovikBusinessOneFlavorFunc();
		corpType = asset.getCorpType();
		b1DataBenefit = asset.isB1DataBenefit();
		businessOneAction = connectedCustomer.getBusinessOneAction();
		isBusinessOne = connectedCustomer.isBusinessOne();
		// These derivations read assetBusinessValues, so they must stay after its assignment. Each
		// keeps the first entry with the matching name.
		internetBackupContact = getInternetBackupContactFunc();
		DPSimContact = getDPSimContactFunc();
		// fwa and broadbandOnly are boxed from primitive results here, so both are non-null after
		// construction.
		fwa = setFWAFlag();
		fwa_cli = setFWACLI();
		broadbandOnly = setBroadbandOnlyFlag();

	}

	/**
	 * Builds the base model first, so the segment is already normalized, then attaches subscriber
	 * details only for the PrepaidMobile or BusinessMobile segments.
	 */
	public ContractModel(String role, CRMParty connectedParty, CRMCustomer connectedCustomer, CRMBillingAccount billingAccount , CRMAsset asset, CRMCustomer subscriberCustomer) {
		
		this(role, connectedParty, connectedCustomer, billingAccount, asset);
		
		if ((this.segmentMapping == CRMBillingAccount.ContractType.PrepaidMobile || this.segmentMapping == CRMBillingAccount.ContractType.BusinessMobile)
				&& subscriberCustomer != null){
			
			// Code and id are taken only when the subscriber has at least one billing account,
			// while the customer type below is taken regardless. Example: a business-mobile
			// contract whose subscriber has an empty billing account list gets derivedCustomerType
			// but a null subscriber code and id.
			if (CollectionUtils.isNotEmpty(subscriberCustomer.getBillingAccountList())){
				subscriberCustomerCode = subscriberCustomer.getCustomerCode();
				subscriberCustomerId = subscriberCustomer.getCustomerId();
			}
			derivedCustomerType = subscriberCustomer.getCustomerType();
		}
		
	}
	 
	/**
	 * Returns the 'BroadbandOnly' entry converted by BooleanUtils.getBooleanFromFullString. A null
	 * or empty list, or a list without that entry, gives false. Only the first entry with that
	 * name is read.
	 */
	private Boolean setBroadbandOnlyFlag() {

		if(CollectionUtils.isEmpty(this.assetBusinessValues)){
			return false;
		}

		for(CRMBusinessValue value : this.assetBusinessValues){
			if(StringUtils.areEqual(value.getName(), BusinessValuesFlags.broadband_only)){
				return BooleanUtils.getBooleanFromFullString(value.getValue());
			}
		}
		return false;
	}

	/**
	 * Returns the raw value of the first 'FWA CLI' entry, or null when the list is null, empty or
	 * has no such entry.
	 */
	private String setFWACLI() {


		if(CollectionUtils.isEmpty(this.assetBusinessValues)){
			return null;
		}

		for(CRMBusinessValue value : this.assetBusinessValues){
			if(StringUtils.areEqual(value.getName(), BusinessValuesFlags.fwa_cli)){
				return value.getValue();
			}
		}
		return null;
	}

	/**
	 * Uses the same first-match scan as setBroadbandOnlyFlag, for the 'FWA' entry. It stores
	 * nothing itself; callers assign the returned value.
	 */
	private boolean setFWAFlag() {

		if(CollectionUtils.isEmpty(this.assetBusinessValues)){
			return false;
		}
		for(CRMBusinessValue value : this.assetBusinessValues){
			if(StringUtils.areEqual(value.getName(), BusinessValuesFlags.fwa)){
				return BooleanUtils.getBooleanFromFullString(value.getValue());
			}
		}
		return false;
	}

	/**
	 * Alias for the billing profile number, not the billing integration number.
	 */
	public String getAccountNumber() {
		return getBillingProfileNumber();
	}

	public ArrayList<CRMBusinessValue> getAssetBusinessValues() {
		return assetBusinessValues;
	}

	public String getAssetIntegId() {
		return assetIntegId;
	}

	public String getAssetValue() {
		return assetValue;
	}

	public String getBillingAccountCode() {
		return billingAccountCode;
	}

	public String getBillingIntegrationNumber() {
		return billingIntegrationNumber;
	}

	public String getBillingProfileNumber() {
		return billingProfileNumber;
	}

	public String getBillingProgileSegment() {
		return billingProgileSegment;
	}

	public String getBusinessOneAction() {
		return businessOneAction;
	}

	public String getCompanyName() {
		return companyName;
	}

	public int getCorpType() {
		return corpType;
	}

	public String getDorvovikBusinessOneFlavor() {
		return dorvovikBusinessOneFlavor;
	}

	/**
	 * Recomputes the flavor from the current customer business values on each call, unlike
	 * getDorvovikBusinessOneFlavor, which returns the constructor snapshot. A null list or a
	 * missing 'dorvovikBusinessOneFlavor' entry gives null.
	 */
	public String getDorvovikBusinessOneFlavorFunc() {
		if (this.customerBusinessValues != null) {
			for (CRMBusinessValue value : this.customerBusinessValues) {
				if (StringUtils.areEqual(value.getName(), BusinessValuesFlags.dorvovik_business_one_flavor)) {
					return value.getValue();
				}
			}
		}
		return null;
	}

	public ArrayList<CRMBusinessValue> getCustomerBusinessValues() {
		return customerBusinessValues;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getDPSimContact() {
		return DPSimContact;
	}

	/**
	 * Scans the asset business values for the 'DP SIM' entry and returns its raw text, or null if
	 * it is absent. The constructor calls it once.
	 */
	public String getDPSimContactFunc() {
		if (this.assetBusinessValues != null) {
			for (CRMBusinessValue value : this.assetBusinessValues) {
				if (StringUtils.areEqual(value.getName(), BusinessValuesFlags.is_dp_sim)) {
					return value.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * Any parse failure, including a null argument, is swallowed and yields null, so callers must
	 * check the result. DateFormat.parse ignores any text that follows a valid date prefix.
	 */
	public Date getDateValue(String date) {
		Date dateValue = null;
		try{
			dateValue = SIMPLE_DATE_FORMAT.parse(date);
		} catch (Exception ignored) {
			
		}
		return dateValue;
	}
	
	public String getDerivedCustomerType() {
		return derivedCustomerType;
	}

	/**
	 * Caches the scan result, but because a missing entry yields null, the scan repeats on each
	 * call until an 'FWA CLI' entry exists.
	 */
	public String getFWACLI() {
		if (this.fwa_cli == null) {
			this.fwa_cli = setFWACLI();
		}
		return this.fwa_cli;
	}

	public String getFamilyResponsibleFlag() {
		return familyResponsibleFlag;
	}

	/**
	 * Not cached: each call scans the asset business values for 'houseHoldID' and returns the
	 * first match's value, or null.
	 */
	public String getHouseHoldID() {
		if (this.assetBusinessValues != null) {
			for (CRMBusinessValue value : this.assetBusinessValues) {
				if (StringUtils.areEqual(value.getName(), BusinessValuesFlags.house_hold_id)) {
					return value.getValue();
				}
			}
		}
		return null;
	}

	public String getInternetBackupContact() {
		return internetBackupContact;
	}

	/**
	 * Source of internetBackupContact; returns the raw 'Mobile Back Up' value, or null if it is
	 * absent.
	 */
	public String getInternetBackupContactFunc() {
		if (this.assetBusinessValues != null) {
			for (CRMBusinessValue value : this.assetBusinessValues) {
				if (StringUtils.areEqual(value.getName(), BusinessValuesFlags.is_internet_backup)) {
					return value.getValue();
				}
			}
		}
		return null;
	}

	public CRMBillingAccount.InvoiceFrequency getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public String getIsMSISDNHybrid() {
		return isMSISDNHybrid;
	}

	public String getLabel() {
		return label;
	}

	public ArrayList<CRMVASService> getListOfServices() {
		return listOfServices;
	}

	/**
	 * Maps the billing profile segment to a number. 'Postpaid' gives 1 when the hybrid flag passes
	 * BooleanUtils.getBooleanYorNNonNull and 0 otherwise, 'Prepaid' gives 2, and any other or null
	 * segment gives -1. Example: segment 'Postpaid' with a hybrid flag that the helper reads as
	 * false returns 0.
	 */
	public int getMSISDNType(){
		if (StringUtils.areEqual(this.billingProgileSegment, ApplicableBillingProfileSegments.postpaid)) {
			return BooleanUtils.getBooleanYorNNonNull(this.isMSISDNHybrid) ? 1 : 0;
		}else if (StringUtils.areEqual(this.billingProgileSegment, ApplicableBillingProfileSegments.prepaid)) {
			return 2;
		}
		return -1;// default
	}

	public ManagedAsset getMatchingManagedAsset() {
		return matchingManagedAsset;
	}

	/**
	 * Non-mobile contracts get an empty string rather than null, so callers cannot use null to
	 * detect them.
	 */
	public String getMsisdn(){
		return this.isMobile() ? this.assetValue : "";
	}

	public String getOwnerCustomerCode() {
		return ownerCustomerCode;
	}

	public String getPaymentCode() {
		return paymentCode;
	}

	/**
	 * Returns the first 'PricePoint' entry on the asset, or null, read fresh on each call.
	 */
	public String getPricePoint() {
		if (this.assetBusinessValues != null) {
			for (CRMBusinessValue value : this.assetBusinessValues) {
				if (StringUtils.areEqual(value.getName(), BusinessValuesFlags.price_point)) {
					return value.getValue();
				}
			}
		}
		return null;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public String getPromotionPartNum() {
		return promotionPartNum;
	}

	public String getRatePlanId() {
		return ratePlanId;
	}

	public String getRefCustomerIntId() {
		return refCustomerIntId;
	}

	public String getRole() {
		return role;
	}

	public CRMBillingAccount.ContractType getSegmentMapping() {
		return segmentMapping;
	}

	public String getSimCard() {
		return simCard;
	}
	
	public String getSubscriberCustomerCode() {
		return subscriberCustomerCode;
	}
	
	public String getSubscriberCustomerId() {
		return subscriberCustomerId;
	}

	public String getTaxId() {
		return taxId;
	}

	public String getType() {
		return type;
	}

	/**
	 * Falls back to SRNTypes.cli when type is null or empty, so the result is never empty.
	 */
	public String getTypeWithCLI(){
		return StringUtils.isNotEmpty(this.type) ? this.type : SRNTypes.cli;
	}

	public String getUcmId() {
		return ucmId;
	}

	public String getUserCustomerCode() {
		return userCustomerCode;
	}

	public String getUserCustomerId() {
		return userCustomerId;
	}

	/**
	 * Reads the customer-level 'hasOptionalBenefits' entry through
	 * BooleanUtils.getBooleanYorNNonNull. A missing list or entry gives false, so the boxed result
	 * is never null here.
	 */
	public Boolean hasOptionalBenefits(){
		if (this.customerBusinessValues != null) {
			for (CRMBusinessValue value : this.customerBusinessValues) {
				if (StringUtils.areEqual(value.getName(), BusinessValuesFlags.has_optional_benefits)) {
					return BooleanUtils.getBooleanYorNNonNull(value.getValue());
				}
			}
		}
		return false;
	}

	public boolean isB1DataBenefit() {
		return b1DataBenefit;
	}

	public boolean isBlackListedBusinessMobile() {
		return blackListedBusinessMobile;
	}

	/**
	 * Returns the value cached by the constructor; later setAssetBusinessValues calls do not
	 * change it.
	 */
	public boolean isBroadbandOnly() {
		if(this.broadbandOnly == null){
			this.broadbandOnly = setBroadbandOnlyFlag();
		}
		return this.broadbandOnly;
	}

	/**
	 * True for the BusinessMobile, BusinessFixed and CorporateFixed segments. ResidentialFixed and
	 * the other mobile segments are excluded.
	 */
	public boolean isBusiness() {
		return isBusinessMobile() || isBusinessFixed();
	}

	public boolean isBusinessFixed() {
		return segmentMapping == CRMBillingAccount.ContractType.BusinessFixed || segmentMapping == CRMBillingAccount.ContractType.CorporateFixed;
	}

	public boolean isBusinessMobile() {
		return segmentMapping == CRMBillingAccount.ContractType.BusinessMobile;
	}

	public boolean isBusinessOne() {
		return isBusinessOne;
	}

	/**
	 * Asset-level 'isC1' flag read through BooleanUtils.getBooleanYorNNonNull. The first matching
	 * entry decides, and a missing entry gives false.
	 */
	public Boolean isC1() {
		if (this.assetBusinessValues != null) {
			for (CRMBusinessValue value : this.assetBusinessValues) {
				if (StringUtils.areEqual(value.getName(), BusinessValuesFlags.is_c1)) {
					return BooleanUtils.getBooleanYorNNonNull(value.getValue());
				}
			}
		}
		return false;
	}

	public boolean isCloudMailProduct(){
		return StringUtils.areEqual(this.type, SRNTypes.cloud_mail_product);
	}

	public boolean isCloudMediaProduct(){
		return StringUtils.areEqual(this.type, SRNTypes.cloud_media_product);
	}

	public boolean isDIA(){
		return StringUtils.areEqual(this.type, SRNTypes.DIA);
	}

	public boolean isDNR(){
		return StringUtils.areEqual(this.type, SRNTypes.dnr);
	}

	public boolean isDNS(){
		return StringUtils.areEqual(this.type, SRNTypes.dns);
	}

	/**
	 * Same caching as isBroadbandOnly: returns the constructor value, which the setters do not
	 * refresh.
	 */
	public boolean isFWA(){
		if( this.fwa == null ){
			this.fwa = setFWAFlag();
		}
		return this.fwa;
	}

	/**
	 * Unlike the other lookups, this keeps scanning past a name match, so it returns true if any
	 * 'isFamily2Leader' entry has exactly the value 'Leader'. Example: the entries
	 * ('isFamily2Leader','Member') then ('isFamily2Leader','Leader') give true.
	 */
	public Boolean isFamily2Leader() {
		if (this.assetBusinessValues != null) {
			for (CRMBusinessValue value : this.assetBusinessValues) {
				if (StringUtils.areEqual(value.getName(), BusinessValuesFlags.is_family_2_leader)) {
					if (StringUtils.areEqual(value.getValue(), BusinessValuesFlags.is_family_2_leader_value)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Reads a customer-level flag, not an asset-level one; the first 'isFamily2Schema' entry
	 * decides.
	 */
	public Boolean isFamily2Schema() {
		if (this.customerBusinessValues != null) {
			for (CRMBusinessValue value : this.customerBusinessValues) {
				if (StringUtils.areEqual(value.getName(), BusinessValuesFlags.is_family_2_schema)) {
					return BooleanUtils.getBooleanYorNNonNull(value.getValue());
				}
			}
		}
		return false;
	}

	public Boolean isFixed() {
		return segmentMapping == CRMBillingAccount.ContractType.ResidentialFixed || segmentMapping == CRMBillingAccount.ContractType.BusinessFixed
				|| segmentMapping == CRMBillingAccount.ContractType.CorporateFixed;
	}

	/**
	 * Combines the two inputs: isFixed reads the segment and isTV reads the asset type, so either
	 * one alone is enough.
	 */
	public boolean isFixedOrTV(){
		return isFixed() || isTV();
	}

	public boolean isIpTV() {
		return StringUtils.areEqual(this.type, SRNTypes.ip_tv);
	}

	/**
	 * Accepts both spellings held in SRNTypes.
	 */
	public boolean isMajeeko(){
		return StringUtils.areEqual(this.type, SRNTypes.majeeko) || StringUtils.areEqual(this.type, SRNTypes.MAJEEKO);
	}

	public boolean isMobile() {
		return segmentMapping == CRMBillingAccount.ContractType.BusinessMobile || segmentMapping == CRMBillingAccount.ContractType.ResidentialMobile || segmentMapping == CRMBillingAccount.ContractType.PrepaidMobile;
	}

	/**
	 * Returns false as soon as any service is named CRMVASService.my_internet_enabled. Returns
	 * true when the list is null or has no such service.
	 */
	public boolean isMyInternetEnabled(){
		if(this.listOfServices != null){
			for (CRMVASService service : this.listOfServices) {
				if (StringUtils.areEqual(service.getServiceName(), CRMVASService.my_internet_enabled)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * A contract qualifies when at least one service with the no-tax name has status exactly
	 * 'Active' and a current 'Valid To' attribute. An expired match does not stop the scan of
	 * later services.
	 */
	public boolean isNoTaxContract(){
		if(this.listOfServices != null){
			for (CRMVASService service : this.listOfServices) {
				if (StringUtils.areEqual(service.getServiceName(), CRMVASService.no_tax_service) && StringUtils.areEqual(service.getServiceStatus(), "Active")) {
					ArrayList<CRMVASServiceAttribute> list = service.getListOfVASServiceAttributes();
					if(isValidNonTaxAttribute(list)){
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * A null type short-circuits to false. Otherwise the result is true when the type matches any
	 * of the eight product checks listed, which exclude the TV types and CLI.
	 */
	public boolean isNonTVSRN(){
		boolean TVSRN = false;
		if(this.type == null){
			return TVSRN;
		}
		return ( isMajeeko() || isDIA() || isDNS() || isDNR() || isWebHosting() || isCloudMediaProduct()
				|| isCloudMailProduct() || isSatelliteInternet() ) ? true : TVSRN;
	}

	/**
	 * True whenever isSplitBill is false, which includes a missing list or a missing contract-type
	 * entry.
	 */
	public Boolean isPersonalAccount(){
		return ! isSplitBill();
	}

	public boolean isResidential() {
		return residential;
	}

	public boolean isSatelliteInternet(){
		return StringUtils.areEqual(this.type, SRNTypes.satellite_internet);
	}

	/**
	 * Compares the role with the literal 'SERVICE_USER'; the role comes straight from the
	 * constructor argument.
	 */
	public boolean isServiceUser(){
		return StringUtils.areEqual("SERVICE_USER", role);
	}

	/**
	 * The first 'BSCSContractType' entry decides: the result is true only when its value is
	 * 'SplitBill', and later entries with the same name are ignored.
	 */
	public Boolean isSplitBill() {
		if (this.customerBusinessValues != null) {
			for (CRMBusinessValue value : this.customerBusinessValues) {
				if (StringUtils.areEqual(value.getName(), BusinessValuesFlags.bscs_contract_type)) {
					return StringUtils.areEqual(BusinessValuesFlags.bscs_contract_type_splitbill, value.getValue());
				}
			}
		}
		return false;
	}

	public Boolean isTV() {
		return isTVService() || isTVSAT() || isIpTV();
	}
	
	/**
	 * Uses the case-ignoring comparison, unlike getMSISDNType, so segment text that differs from
	 * 'DIGITAL PREPAID' only in case still counts.
	 */
	public boolean isTVPrepaid(){
		return StringUtils.areEqualIgnoringCase(this.billingProgileSegment,ApplicableBillingProfileSegments.digital_prepaid);
	}

	public boolean isTVSAT(){
		return StringUtils.areEqual(this.type, SRNTypes.tv_sat);
	}

	public boolean isTVService(){
		return StringUtils.areEqual(this.type, SRNTypes.tv_service);
	}

	/**
	 * Only the first 'Valid To' attribute is examined. If its date is not yet past, the method
	 * returns true; otherwise the loop breaks and false is returned. A list without that attribute
	 * also gives false. The end date comes from the attribute's own getDateValue, not from this
	 * class's parser.
	 */
	public boolean isValidNonTaxAttribute(ArrayList<CRMVASServiceAttribute> list){
		for (CRMVASServiceAttribute attribute : list) {
			if (StringUtils.areEqual(attribute.getName(), "Valid To")) {
				Date todayDate = new Date();
				Date endDate = attribute.getDateValue();
				// valid up to and including the end date
				if (todayDate.before(endDate) || todayDate.equals(endDate)) {
					return true;
				}
				break;
			}
		}
		return false;
	}

	public boolean isWebHosting(){
		return StringUtils.areEqual(this.type, SRNTypes.web_hosting);
	}

	/**
	 * Replaces the list that the live lookups scan. The cached fwa, broadbandOnly and contact
	 * fields, and fwa_cli once it is set, keep their constructor values.
	 */
	public void setAssetBusinessValues(ArrayList<CRMBusinessValue> assetBusinessValues) {
		this.assetBusinessValues = assetBusinessValues;
	}

	public void setAssetIntegId(String assetIntegId) {
		this.assetIntegId = assetIntegId;
	}

	public void setAssetValue(String assetValue) {
		this.assetValue = assetValue;
	}

	public void setB1DataBenefit(boolean b1DataBenefit) {
		this.b1DataBenefit = b1DataBenefit;
	}

	public void setBillingAccountCode(String billingAccountCode) {
		this.billingAccountCode = billingAccountCode;
	}

	public void setBillingIntegrationNumber(String billingIntegrationNumber) {
		this.billingIntegrationNumber = billingIntegrationNumber;
	}

	public void setBillingProfileNumber(String billingProfileNumber) {
		this.billingProfileNumber = billingProfileNumber;
	}

	/**
	 * Takes effect immediately in getMSISDNType and isTVPrepaid, since both read the field on each
	 * call.
	 */
	public void setBillingProgileSegment(String billingProgileSegment) {
		this.billingProgileSegment = billingProgileSegment;
	}

	public void setBlackListedBusinessMobile(boolean blackListedBusinessMobile) {
		this.blackListedBusinessMobile = blackListedBusinessMobile;
	}

	public void setBusinessOne(boolean isBusinessOne) {
		this.isBusinessOne = isBusinessOne;
	}

	public void setBusinessOneAction(String businessOneAction) {
		this.businessOneAction = businessOneAction;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCorpType(int corpType) {
		this.corpType = corpType;
	}

	public void setDorvovikBusinessOneFlavor(String dorvovikBusinessOneFlavor) {
		this.dorvovikBusinessOneFlavor = dorvovikBusinessOneFlavor;
	}

	/**
	 * Changes live lookups such as isSplitBill and hasOptionalBenefits, but not
	 * dorvovikBusinessOneFlavor, which keeps its captured value.
	 */
	public void setCustomerBusinessValues(ArrayList<CRMBusinessValue> customerBusinessValues) {
		this.customerBusinessValues = customerBusinessValues;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setFamilyResponsibleFlag(String familyResponsibleFlag) {
		this.familyResponsibleFlag = familyResponsibleFlag;
	}

	public void setInternetBackupContact(String internetBackupContact) {
		this.internetBackupContact = internetBackupContact;
	}

	public void setInvoiceFrequency(CRMBillingAccount.InvoiceFrequency invoiceFrequency) {
		this.invoiceFrequency = invoiceFrequency;
	}

	public void setIsMSISDNHybrid(String isMSISDNHybrid) {
		this.isMSISDNHybrid = isMSISDNHybrid;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setListOfServices(ArrayList<CRMVASService> listOfServices) {
		this.listOfServices = listOfServices;
	}

	public void setMatchingManagedAsset(ManagedAsset matchingManagedAsset) {
		this.matchingManagedAsset = matchingManagedAsset;
	}

	public void setOwnerCustomerCode(String ownerCustomerCode) {
		this.ownerCustomerCode = ownerCustomerCode;
	}

	public void setPaymentCode(String paymentCode) {
		this.paymentCode = paymentCode;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public void setPromotionPartNum(String promotionPartNum) {
		this.promotionPartNum = promotionPartNum;
	}

	public void setRatePlanId(String ratePlanId) {
		this.ratePlanId = ratePlanId;
	}

	public void setRefCustomerIntId(String refCustomerIntId) {
		this.refCustomerIntId = refCustomerIntId;
	}

	public void setResidential(boolean residential) {
		this.residential = residential;
	}

	public void setRole(String role) {
		this.role = role;
	}

	/**
	 * Accepts null, which bypasses the constructor's default of Other and makes every segment
	 * check return false.
	 */
	public void setSegmentMapping(CRMBillingAccount.ContractType segmentMapping) {
		this.segmentMapping = segmentMapping;
	}

	public void setSimCard(String simCard) {
		this.simCard = simCard;
	}
	
	public void setSubscriberCustomerCode(String subscriberCustomerCode) {
		this.subscriberCustomerCode = subscriberCustomerCode;
	}

	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUcmId(String ucmId) {
		this.ucmId = ucmId;
	}

	public void setUserCustomerCode(String userCustomerCode) {
		this.userCustomerCode = userCustomerCode;
	}

	public void setUserCustomerId(String userCustomerId) {
		this.userCustomerId = userCustomerId;
	}

	/**
	 * Names of the business-value entries looked up in the customer and asset lists. Values such
	 * as 'Leader' and 'SplitBill' are the expected entry values, not names.
	 */
	class BusinessValuesFlags implements Serializable {
		static final String bscs_contract_type = "BSCSContractType";
		static final String bscs_contract_type_splitbill = "SplitBill";
		static final String is_family_2_leader = "isFamily2Leader";
		static final String is_family_2_leader_value  = "Leader";
		static final String is_family_2_schema  = "isFamily2Schema";
		static final String is_c1  = "isC1";
		static final String price_point  = "PricePoint";
		static final String is_dp_sim  = "DP SIM";
		static final String dorvovik_business_one_version = "dorvovikBusinessOneVersion";
		static final String dorvovik_business_one_flavor = "dorvovikBusinessOneFlavor";
		static final String has_optional_benefits = "hasOptionalBenefits";
		static final String house_hold_id = "houseHoldID";
		static final String is_internet_backup = "Mobile Back Up";
		static final String fwa = "FWA";
		static final String fwa_cli = "FWA CLI";
		static final String broadband_only = "BroadbandOnly";
	}

	/**
	 * Segment texts compared against billingProgileSegment.
	 */
	public class ApplicableBillingProfileSegments implements Serializable{
		static final String postpaid = "Postpaid";
		static final String prepaid = "Prepaid";
		static final String digital_prepaid = "DIGITAL PREPAID";
	}

	/**
	 * Asset type texts compared against the type field. cli is used only as the fallback in
	 * getTypeWithCLI.
	 */
	public class SRNTypes implements Serializable {
		static final String majeeko = "Majeeko";
		static final String MAJEEKO = "MAJEEKO";
		static final String DIA = "DIA";
		static final String dns = "DNS";
		static final String dnr = "Domain Name Registration DNR";
		static final String cloud_media_product  = "Cloud Media Product";
		static final String cloud_mail_product  = "Cloud Mail Product";
		static final String web_hosting  = "Web Hosting";
		static final String tv_service  = "TV Service";
		static final String ip_tv  = "IP TV";
		static final String tv_sat  = "TV SAT";
		static final String satellite_internet  = "Satellite Internet";
		static final String cli  = "CLI";
	}


}
