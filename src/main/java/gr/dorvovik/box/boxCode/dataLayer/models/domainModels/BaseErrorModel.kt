/*
 * Holds an error response and classifies it: a 401 status counts as expired, and three fixed codes
 * are recognised by isSMCardLoginError.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

import gr.valdato.kmmsharedmodule.communication.models.BaseErrorModel as KmmBaseErrorModel

data class BaseErrorModel(
    var type: String? = null,
    var code: String? = null,
    var status: Int? = null,
    var userMessage: String? = null,
    var userTitle: String? = null,
    var technicalDescription: String? = null,
    var timestamp: String? = null
) {

    /**
     * Only exactly 401 counts, so a null status is not expired.
     */
    fun isExpired(): Boolean{
        return status == 401
    }

    fun isSMCardLoginError(): Boolean{
        return code == "SMVD009" || code == "SMVD050" || code == "E_FRESH_INVALID_TOKEN"
    }

    /**
     * Delegates to the all-null primary constructor, then copies all seven fields so equality and
     * copy see the shared-module values.
     */
    constructor(kmmBaseErrorModel: KmmBaseErrorModel) : this(){
        type = kmmBaseErrorModel.type
        code = kmmBaseErrorModel.code
        status = kmmBaseErrorModel.status
        userMessage = kmmBaseErrorModel.userMessage
        userTitle = kmmBaseErrorModel.userTitle
        technicalDescription = kmmBaseErrorModel.technicalDescription
        timestamp = kmmBaseErrorModel.timestamp
    }
}
