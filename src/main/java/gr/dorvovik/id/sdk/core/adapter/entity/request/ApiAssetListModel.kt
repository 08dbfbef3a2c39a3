/*
 * Builds one asset entry from a ContractModel, reading its values once during construction.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.request

import gr.dorvovik.id.sdk.core.models.ContractModel

class ApiAssetListModel(contractModel: ContractModel) {


    var status: Int? = null
    var isMsisdnSchemaOwner: Boolean? = null
    var accountNumber: String? = null
    var msisdnType: Int? = null
    var msisdn: String? = null
    var custCode: String? = null
    var hasOptionalBenefit: Boolean? = null
    var isOne: Boolean? = null
    var isCorporate: Boolean? = null
    var businessCustCode: String? = null


    init {
        // status is set to 0 only for mobile contracts that are not business mobile; otherwise it
        // stays null.
        if (contractModel.isMobile() && !contractModel.isBusinessMobile()) status = 0
        // Fixed or TV contracts send an account number, others an MSISDN and its type;
        // isMsisdnSchemaOwner is false either way.
        if (contractModel.isFixedOrTV()) {
            isMsisdnSchemaOwner = false
            accountNumber = contractModel.getAccountNumber()
        } else {
            msisdnType = contractModel.getMSISDNType()
            msisdn = contractModel.getAssetValue()
            isMsisdnSchemaOwner = false
        }
        custCode = contractModel.getCustomerCode()
        hasOptionalBenefit = contractModel.hasOptionalBenefits()
        isOne = contractModel.isC1()
        // Business contracts also repeat the customer code in businessCustCode.
        if (contractModel.isBusiness()) {
            isCorporate = true
            businessCustCode = contractModel.getCustomerCode()
        } else {
            isCorporate = false
        }
    }
}
