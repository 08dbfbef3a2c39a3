/*
 * Add-asset payload holding a phone string, a list of msisdn entries, a form id and several
 * optional flags.
 */
package gr.dorvovik.id.sdk.core.adapter.entity.response

class ApiAddAssetResponseModel {
    var phone: String? = null
    var msisdnList: ArrayList<ApiAddAssetMsisdnModel>? = null
    var formId: String? = null

    /**
     * These flags are nullable Booleans, so an unset value stays null and is kept apart from
     * false.
     */
    var isWhiteListed: Boolean? = null
    var isBlackListed: Boolean? = null
    var enableServiceUserAuth: Boolean? = null
    var askMore : Boolean? = null
}
