package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

/**
 * Every property is nullable. The first ones have no default, so each of those keys must be present
 * in the JSON, though it may be null; the light/dark colours, checkout, promo assets and campaign
 * modal default to null.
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
    val shortDescription: ApiAttributedTextResponse?,
    val primaryText: String?,
    val primaryTextColor: String?,
    val secondaryText: String?,
    val secondaryTextColor: String?,
    val priority: Int?,
    val alternativeText: String?,
    val bannerImage: ApiCouponInfoBannerImageResponse?,
    val checkoutPreselected: Boolean?,
    val promoTexts: ArrayList<ApiPromoCampaignTextResponse>?,
    val promoColors: ArrayList<ApiPromoCampaignColorResponse>?,
    val backgroundColorLight: String? = null,
    val backgroundColorDark: String? = null,
    val primaryTextColorLight: String? = null,
    val primaryTextColorDark: String? = null,
    val primaryTextShadowColorLight: String? = null,
    val primaryTextShadowColorDark: String? = null,
    val secondaryTextColorLight: String? = null,
    val secondaryTextColorDark: String? = null,
    val shouldHideAtHomeView: Boolean? = null,
    val checkout: ApiCouponCheckoutResponse? = null,
    val promoAssets: ArrayList<ApiPromoCampaignAssetResponse>? = null,
    val campaignModal: ApiCampaignModalResponse? = null
)
