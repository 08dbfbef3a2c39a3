package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with no default, so each key must be present in the JSON, though it
 * may be null; a missing key fails decoding unless the Json instance supplies defaults.
 */
@Serializable
data class ApiCouponInfoResponse (
    val detailsDescription: ApiAttributedTextResponse?,
    val ctaTitle: String?,
    val mobileAction: String?,
    val remainingValue: Int?,
    val shopsFiltering: ApiCouponFilteringModel?,
    val logo: ApiImageResponse?,
    val backgroundColor: String?,
    val shortDescription: String?,
    val primaryText: String?,
    val primaryTextColor: String?,
    val secondaryText: String?,
    val secondaryTextColor: String?,
    val priority: Int?,
    val alternativeText: String?,
    val bannerImage: ApiCouponInfoBannerImageResponse?,
    val checkoutPreselected: Boolean?,
    val promoTexts: ArrayList<ApiPromoCampaignTextResponse>?,
    val promoColors: ArrayList<ApiPromoCampaignColorResponse>?
)
