/*
 * Shop legal details for kotlinx.serialization; the mutable fields stay null unless the payload
 * sets them.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class ApiShopLegalInfoReponse {
    var brandName: String? = null
    var companyHeadquarters: String? = null
    var commercialRegister: String?=null
}
