/*
 * Holds a contest prize: coupon details, type, and won text and image; every field except
 * wonDescription is read-only.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import java.util.ArrayList

class ApiContestPrizeModel {
    val coupon: String? = null
    val couponExpiration: String? = null
    val externalContestId: Long? = null
    val type: String? = null
    var wonDescription: ArrayList<ApiTextModel>? = null
    val wonMobileImage: ApiImageModel? = null
}
