/*
 * Serializable contest prize payload; every field is nullable with a null default, so a missing
 * JSON key decodes to null rather than failing.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiContestPrizeModel(

    val externalContestId: Long? = null,
    val coupon: String? = null,
    val couponExpiration: String? = null,
    val type: String? = null,
    var wonDescription: ArrayList<ApiTextResponse>? = null,
    val wonMobileImage: ApiImageResponse? = null

)
