/*
 * Serializable legal info whose fields default to null; only commercialRegister is readable from
 * outside, and only this class can set it.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
class ApiShopLegalInfoReponse {
    private var brandName: String? = null
    private var companyHeadquarters: String? = null
    var commercialRegister: String? = null
        private set
}
