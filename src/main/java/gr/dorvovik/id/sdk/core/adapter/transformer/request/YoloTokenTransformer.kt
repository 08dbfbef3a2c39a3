/*
 * Converts an ApiYoloTokenResponse into a YoloToken. doTransform copies the plain fields and sets
 * the flow flags. When a ticket is present, it decodes the ticket's JWT payload into a CRMModel,
 * whose roles, services and user info drive the rest. Services are grouped by taxId in mapData and
 * wrapped by setServicesData. They are then walked into ContractModel entries, each matched to a
 * managed-asset role through findRoleV3, and into alternative-MSISDN contacts keyed by customer
 * code. setServicesData must run before the two populate methods, because they read
 * target.servicesData; user data comes from the ticket when present, otherwise from the response's
 * user list.
 */
package gr.dorvovik.id.sdk.core.adapter.transformer.request

import android.util.Base64

import gr.dorvovik.id.sdk.core.SDKConfiguration
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiIdManagedAssetsModel
import gr.dorvovik.id.sdk.core.adapter.entity.response.ApiYoloTokenResponse
import gr.dorvovik.id.sdk.core.adapter.entity.response.ServicesData
import gr.dorvovik.id.sdk.core.adapter.entity.response.UserResponse
import gr.dorvovik.id.sdk.core.adapter.transformer.Transformer
import gr.dorvovik.id.sdk.core.adapter.transformer.UserTransformer
import gr.dorvovik.id.sdk.core.models.BillingContactsModel
import gr.dorvovik.id.sdk.core.models.ContractModel
import gr.dorvovik.id.sdk.core.models.ListOfContacts
import gr.dorvovik.id.sdk.core.models.LoginFlowsEnum
import gr.dorvovik.id.sdk.core.models.LoginInfo
import gr.dorvovik.id.sdk.core.models.User
import gr.dorvovik.id.sdk.core.models.YoloToken
import gr.dorvovik.id.sdk.core.models.v3models.CRMAsset
import gr.dorvovik.id.sdk.core.models.v3models.CRMBillingAccount
import gr.dorvovik.id.sdk.core.models.v3models.CRMCustomer
import gr.dorvovik.id.sdk.core.models.v3models.CRMModel
import gr.dorvovik.id.sdk.core.models.v3models.CRMParty
import gr.dorvovik.id.sdk.core.models.v3models.ManagedAsset
import gr.dorvovik.id.sdk.core.util.CollectionUtils
import gr.dorvovik.id.sdk.core.util.DomainUtils
import gr.dorvovik.id.sdk.core.util.JWTDecodeUtils
import gr.dorvovik.id.sdk.core.util.PhoneUtils
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.ui.util.JsonUtils

import kotlin.text.Charsets

/**
 * Holds the UserTransformer used for every User conversion, and the SDKConfiguration consulted
 * only for the consent flag.
 */
class YoloTokenTransformer(
        private val userTransformer: UserTransformer,
        private val sdkConfiguration: SDKConfiguration) : Transformer<ApiYoloTokenResponse, YoloToken>() {

    /**
     * Flow names compared in setFlowType; a flow equal to one of these sets its own boolean on the
     * target instead of a loginFlow value.
     */
    private val regAuthFlow = "regAuth"
    private val autoRegAuthFlow = "autoRegAuth"
    private val usernameExistsFlow = "usernameExists"

    /**
     * Convenience method to extract our role from the managed assets list
     *
     * @param model the contract model we are looking for the asset in the managed assets list
     * @return the role found in the managed assets list
     */
    private fun findRole(model: ContractModel, managedAssets: ArrayList<ApiIdManagedAssetsModel>): String {
        // An empty list yields an empty role rather than null, the same value returned when
        // nothing matches.
        if (CollectionUtils.isEmpty(managedAssets)) {
            return ""
        }

        // The first match in list order wins. Each assetType is compared with a different
        // ContractModel field: UCMID against ucmId, MSISDN and TV_SUBSCRIBER_ID against
        // assetValue, and BILLING_ACCOUNT against billingAccountCode; any other type is skipped.
        managedAssets.forEach {
            if (StringUtils.areEqual(it.assetType, "UCMID")) {
                if (StringUtils.areEqual(model.ucmId, it.asset)) {
                    return it.role
                }
            } else if (StringUtils.areEqual(it.assetType, "MSISDN")) {
                if (StringUtils.areEqual(model.assetValue, it.asset)) {
                    return it.role
                }
            } else if (StringUtils.areEqual(it.assetType, "BILLING_ACCOUNT")) {
                if (StringUtils.areEqual(model.billingAccountCode, it.asset)) {
                    return it.role
                }
            } else if (StringUtils.areEqual(it.assetType, "TV_SUBSCRIBER_ID")) {
                if (StringUtils.areEqual(model.assetValue, it.asset)) {
                    return it.role
                }
            }
        }
        return ""
    }

    /**
     * Like findRole but returns the whole ManagedAsset, so callers get both the asset and its
     * matchingAssetRole. It returns null when the list is null, empty or has no match, and the
     * first match in list order wins.
     */
    private fun findRoleV3(model: ContractModel, managedAssets: ArrayList<ManagedAsset>?): ManagedAsset? {
        if (CollectionUtils.isEmpty(managedAssets)) {
            return null
        }

        managedAssets!!.forEach {
            if (StringUtils.areEqual(it.matchingAssetType, "UCMID")) {
                if (StringUtils.areEqual(model.ucmId, it.matchingAsset)) {
                    return it
                }
            } else if (StringUtils.areEqual(it.matchingAssetType, "MSISDN")) {
                // MSISDNs go through PhoneUtils.compareMsisdns rather than string equality. A
                // matching entry whose role is anything but SERVICE_USER is returned at once.
                if (PhoneUtils.compareMsisdns(model.assetValue, it.matchingAsset)) {
                    if (!StringUtils.areEqual(it.matchingAssetRole, "SERVICE_USER")) {
                        return it
                    } else if (it.asset.parentAsset != null && it.asset.parentAsset.assetType != null &&
                            StringUtils.areEqual(it.asset.parentAsset.assetType.name, "UCMID") &&
                            StringUtils.areEqual(it.asset.parentAsset.assetIdentifier, model.ucmId)) {
                        // A service user matches only when both the MSISDN and the parent UCMID match
                        return it
                    }
                }

            } else if (StringUtils.areEqual(it.matchingAssetType, "BILLING_ACCOUNT")) {
                if (StringUtils.areEqual(model.billingAccountCode, it.matchingAsset)) {
                    return it
                }
            } else if (StringUtils.areEqual(it.matchingAssetType, "TV_SUBSCRIBER_ID")) {
                if (StringUtils.areEqual(model.assetValue, it.matchingAsset)) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Takes the second dot-separated segment of the JWT, its payload, and pads it with '=' up to a
     * multiple of four characters. A ticket without any dot throws IndexOutOfBoundsException at
     * splitJwt[1].
     */
    private fun getProperJwt(jwt: String): String {
        var jwt = jwt
        val splitJwt = jwt.split(".")
        jwt = splitJwt[1]
        // Example: a 22-character payload has remainder 2, so the loop runs 4 - 2 = 2 times and
        // the result is 24 characters; a remainder of 0 adds nothing.
        val remainder = jwt.length % 4
        if (remainder > 0) {
            for (i in 0 until 4 - remainder) {
                jwt = "$jwt="
            }
        }
        jwt.replace('_', '/')
        jwt.replace('-', '+')
        return jwt
    }

    // Group the parties by taxId; a missing taxId falls back to 000000000
    private fun mapData(rawServices: ArrayList<CRMParty>?): Map<String, ArrayList<CRMParty>> {
        val services = HashMap<String, ArrayList<CRMParty>>()
        if (rawServices != null) {
            for (org in rawServices) {
                // Null parties are dropped. Parties sharing a taxId, including all that fall back
                // to the default key, end up in one list in input order.
                if (org != null) {
                    var taxId: String? = org.taxId
                    if (taxId == null || taxId.isEmpty() || taxId == "-") {
                        taxId = "000000000"
                    }
                    if (services.containsKey(taxId)) {
                        if (services[taxId] != null) {
                            services[taxId]?.add(org)
                        }
                    } else {
                        val list = ArrayList<CRMParty>()
                        list.add(org)
                        services[taxId] = list
                    }
                }
            }
        }
        return services
    }

    /**
     * Collects contacts only from the first level of customers under each party; nested
     * customerList entries are not visited here. The target is left unchanged when servicesData or
     * its servicesInfo is null.
     */
    private fun populateBillingModelList(servicesData: ServicesData?, target: YoloToken) {
        val billingContracts = BillingContactsModel()
        val servicesInfo = servicesData?.servicesInfo

        if (servicesInfo === null) {
            return
        }

        for (taxId in servicesInfo.keys) {
            // The !! relies on every key mapping to a non-null list, which holds for maps built by
            // mapData.
            val parties = servicesInfo[taxId]!!
            if (CollectionUtils.isEmpty(parties)) {
                continue
            }

            for (org in parties) {
                if (CollectionUtils.isNotEmpty(org.customerList)) {
                    for (customer in org.customerList) {
                        populateRecursionBillingContacts(billingContracts, customer)
                    }
                }
            }
        }

        target.billingAlternativeMSISDNS = billingContracts
    }



    private fun populateContractsList(servicesData: ServicesData?, target: YoloToken, managedAssets: ArrayList<ManagedAsset>?) {
        // Reassigned from populateRecursion, which appends to the list it is given and returns
        // that same list.
        var contracts = ArrayList<ContractModel>()
        val servicesInfo = servicesData?.servicesInfo

        if (servicesInfo === null) {
            return
        }

        for (taxId in servicesInfo.keys) {
            val parties = servicesInfo[taxId]!!

            if (CollectionUtils.isEmpty(parties)) {
                continue
            }

            for (org in parties) {
                val ucmid = org.ucmId

                if (CollectionUtils.isNotEmpty(org.customerList)) {
                    for (customer in org.customerList) {
                        // The top-level customer is passed both as the customer to walk and as its
                        // own derivedCustomer.
                        contracts = populateRecursion(contracts, customer, org, taxId, ucmid, managedAssets, customer)
                    }
                } else {
                    // A party without customers still yields one contract, through an empty
                    // CRMCustomer and a null derivedCustomer.
                    val dummyCRMCustomer = CRMCustomer()
                    contracts = populateRecursion(contracts, dummyCRMCustomer, org, taxId, ucmid, managedAssets, null)
                }

            }
        }

        target.contracts = contracts
    }

    /**
     * A recursive method that traverses the existing servicesInfo Json data structure to extract billing accounts and asset
     * information and generate simpler ContractModel objects
     *
     * @param contracts the supplied contracts array list to contain the new contracts information
     * @param customer the supplied customer AKA the organization data containing the billing accounts and assets, or other custom data
     * @param org the supplied org data
     * @param taxId the supplied taxId data
     * @param ucmid the supplied ucmid data
     * @return the list of generated contracts from the walk
     */
    private fun populateRecursion(contracts: ArrayList<ContractModel>, customer: CRMCustomer, org: CRMParty, taxId: String, ucmid: String, managedAssets: ArrayList<ManagedAsset>?, derivedCustomer: CRMCustomer?): ArrayList<ContractModel> {
        // Children are walked first, so contracts from nested customers come before those of their
        // parent; each child receives its parent as derivedCustomer.
        var contracts1 = contracts
        if (CollectionUtils.isNotEmpty(customer.customerList)) {
            for (childCustomer in customer.customerList) {
                contracts1 = populateRecursion(contracts1, childCustomer, org, taxId, ucmid, managedAssets, customer)
            }
        }

        // Adds one contract per asset of each billing account; billing accounts without assets add
        // nothing. A customer with no billing accounts instead adds one placeholder contract with
        // an empty customer, billing account and asset. This happens even when its children
        // already produced contracts.
        if (CollectionUtils.isNotEmpty(customer.billingAccountList)) {
            for (billingAccount in customer.billingAccountList) {
                if (CollectionUtils.isEmpty(billingAccount.assetList)) {
                    continue
                }
                for (asset in billingAccount.assetList) {
                    val contractModel = ContractModel("", org, customer, billingAccount, asset, derivedCustomer)
                    val managedAsset = findRoleV3(contractModel, managedAssets)
                    contractModel.matchingManagedAsset = managedAsset
                    // The role stays null whenever no managed asset matches.
                    contractModel.role = managedAsset?.matchingAssetRole

                    contracts1.add(contractModel)
                }
            }
        } else {
            val contractModel = ContractModel("", org, CRMCustomer(), CRMBillingAccount(), CRMAsset(), derivedCustomer)
            val managedAsset = findRoleV3(contractModel, managedAssets)
            contractModel.matchingManagedAsset = managedAsset
            contractModel.role = managedAsset?.matchingAssetRole
            contracts1.add(contractModel)
        }
        return contracts1
    }

    /**
     * Stores contacts under customerCode only when at least one contact qualifies and the code is
     * non-null. A later customer with the same code is assigned to the same key.
     */
    private fun populateRecursionBillingContacts(billingContracts: BillingContactsModel, customer: CRMCustomer) {
        val listOfContacts = populateRecursionBillingContacts(customer)
        if (listOfContacts != null && CollectionUtils.isNotEmpty(listOfContacts)) {
            if (customer.customerCode != null) {
                billingContracts.assetValue[customer.customerCode] = listOfContacts
            }
        }
    }

    /**
     * Keeps only contacts that have both alternativeMSISDN and contactType. It returns an empty
     * list, never null, when there are none.
     */
    private fun populateRecursionBillingContacts(customer: CRMCustomer): ArrayList<ListOfContacts> {
        val contracts = ArrayList<ListOfContacts>()
        if (customer.listOfContacts == null || !CollectionUtils.isNotEmpty(customer.listOfContacts)) {
            return contracts
        }

        for (crmContact in customer.listOfContacts) {
            if (crmContact.alternativeMSISDN != null && crmContact.contactType != null) contracts.add(
                    ListOfContacts(crmContact.contactType, crmContact.alternativeMSISDN))
        }
        return contracts

    }

    /**
     * Sets the login response from maziLoginJson; a null loginInfo leaves the target unchanged.
     */
    private fun populateWithLoginResponse(loginInfo: LoginInfo?, target: YoloToken, userInfo: UserResponse?) {
        if (loginInfo != null) {
            target.setLoginResponse(loginInfo.maziLoginJson)
        }
    }

    private fun setFlowType(source: ApiYoloTokenResponse, target: YoloToken) {
        target.flow = source.flow

        // fall back to the flow of the login response model
        if (StringUtils.isEmpty(target.flow) && source.response?.model != null) {
            target.flow = source.response.model.flow
        }

        // Only one outcome is set: one of the three booleans for the known names, or otherwise
        // loginFlow from LoginFlowsEnum.selectedFlow, which also receives empty or null flows.
        if (StringUtils.areEqual(regAuthFlow, target.flow)) {
            target.regAuth = true
        } else if (StringUtils.areEqual(autoRegAuthFlow, target.flow)) {
            target.autoRegAuth = true
        } else if (StringUtils.areEqual(usernameExistsFlow, target.flow)) {
            target.usernameExist = true
        } else {
            target.loginFlow = LoginFlowsEnum.selectedFlow(target.flow)
        }
    }

    private fun setServicesData(services: Map<String, ArrayList<CRMParty>>?, target: YoloToken) {
        // servicesData is replaced before the early return, even with a wrapper around null or an
        // empty map. The residential flags and the consent check run only for a non-empty map.
        target.servicesData = ServicesData(services)

        if (services === null || services.isEmpty()) {
            return
        }

        DomainUtils.setResidentialFlags(target.servicesData)

        // showConsent is only ever set to true here, and only when both the data calls for consent
        // and the SDK configuration allows it.
        if (DomainUtils.shouldShowConsent(target.servicesData)) {
            val showConsent = sdkConfiguration.showConsent
            if (showConsent) {
                target.showConsent = true
            }
        }
    }

    /**
     * A null source still yields a YoloToken, with the fields copied from the source left null and
     * newbie false.
     */
    override fun doTransform(source: ApiYoloTokenResponse?): YoloToken {
        val target = YoloToken()

        if (source != null) {
            setFlowType(source, target)
        }

        target.yoloToken = source?.yolo

        // These values are provisional; user info decoded from the ticket below overwrites guid
        // and extGuid.
        source?.userInfo?.let {
            target.guid = it.guid
            target.extGuid = it.extGuid
        }

        target.sessionId = source?.sessionId

        target.installationId = source?.installationId

        target.ticket = source?.ticket

        var userInfo: UserResponse? = null
        var managedAssets : ArrayList<ManagedAsset>? = null
        var services : ArrayList<CRMParty>? = null

        if (StringUtils.isNotEmpty(source?.ticket)) {
            // the ticket is a JWT; its payload carries the roles, services and user info
            val properJwt = getProperJwt(source?.ticket!!)
            // The padded payload is decoded as URL-safe Base64, read as UTF-8 JSON and parsed into
            // CRMModel. A null CRMModel leaves roles, services and user info null.
            val data = Base64.decode(properJwt, Base64.URL_SAFE)
            val base64AsString = String(data, Charsets.UTF_8)

            val crmModel : CRMModel? = JWTDecodeUtils.getJSONObject(base64AsString, CRMModel::class.java)
            managedAssets = crmModel?.roles
            services = crmModel?.services
            userInfo = crmModel?.userInfo
            if (userInfo != null) {
                target.guid = userInfo.guid
                target.extGuid = userInfo.extGuid
            }
        }

        var loginInfo : LoginInfo? = null

        target.newbie = source?.isNewbie ?: false

        target.tokenType = source?.tokenType

        target.accessToken = source?.accessToken

        // The whole source is kept serialized next to the mapped fields.
        target.apiYoloTokenResponseAsString = JsonUtils.convertJsonObjectToString(source)

        // The response's user list is used only when the ticket gave no user info. Exactly one
        // user also becomes target.user, and any non-empty list becomes loginSuggestions: three
        // users give three suggestions and no user, while one user gives both.
        if (userInfo == null && source?.response != null && CollectionUtils.isNotEmpty(source.response.users)) {
            if (source.response?.users != null && source.response?.users?.size == 1) {
                target.user = userTransformer.doTransform(source.response.users[0])

            }
            if (source.response.users.size != 0) {
                val users = ArrayList<User>()

                for (i in source.response.users.indices) {
                    users.add(userTransformer.doTransform(source.response.users[i]))
                }

                target.loginSuggestions = users
            }
        } else if (userInfo != null) {
            target.user = userTransformer.doTransform(userInfo)
        }

        // The order matters: setServicesData fills target.servicesData, which both populate calls
        // read. With no ticket, mapData receives null and returns an empty map.
        val data = mapData(services)
        setServicesData(data, target)
        populateContractsList(target.servicesData, target, managedAssets)
        populateBillingModelList(target.servicesData,target)

        // Ticket user info is set as the login response first. A login info in the response model
        // then calls setLoginResponse again afterwards.
        userInfo?.let {
            target.setLoginResponse(it)
        }

        if (source?.response != null && source.response?.model != null) {
            loginInfo = source.response?.model?.info
            loginInfo?.let {
                populateWithLoginResponse(source.response.model.info, target, userInfo)
            }
        }

        return target
    }
}
