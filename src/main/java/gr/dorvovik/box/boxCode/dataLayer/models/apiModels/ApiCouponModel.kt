/*
 * Plain data holders for one coupon as the API returns it, with nested types for display info,
 * campaign modal flags and a promotion trigger. Nearly every field is nullable, so readers must
 * handle absent values. Only code is non-null, and it falls back to an empty string. The types
 * have no behaviour beyond what data classes generate: equality, copy and component functions.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPromoColorModel
import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPromoTextModel
import gr.valdato.kmmsharedmodule.api.apiModels.ApiKmmAttributedText
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiPromoCampaignAssetResponse

/**
 * Every parameter has a default, so ApiCouponModel() builds an empty coupon, and copy can change
 * single fields. redemptionConditions holds its values as Any, so each value's type must be
 * checked before use.
 */
data class ApiCouponModel(
    val mobileImage: ApiImageModel? = null,
    val benefitReason: String?= null,
    val benefitType: String? = null,
    val loyaltyPoints:Int? = null,
    val percentage: Int? = null,
    val amount: Int? = null,
    val maximumDiscount: Int? = null,
    val code: String = "",
    val minimumPrice: Int? = null,
    val type: String? = null,
    val primaryText: String? =null,
    val primaryTextColor: String?=null,
    val secondaryText: String?=null,
    val secondaryTextColor: String?=null,
    val description: String?=null,
    val expirationDate: String? =null,
    val redemptionDate: String? = null,
    val checkoutBackgroundColor: String?= null,
    val logo: ApiImageModel?=null,
    val disabledText: String?= null,
    val info: Info? = null,
    val available: Boolean? = null,
    val dummy: Boolean? = null,
    val triggerPromoInitiation: ApiTriggerPromoInitiation? = null,
    val synergy: String? = null,
    val isCombinedWithPointsRedemption: Boolean? = null,
    val redemptionConditions: Map<String, Any>? = null
) {

    /**
     * Only promoAssets has a default; every other field must be passed, even as null. The two
     * shadow colour fields are var, and because they take part in equals and hashCode, changing
     * them changes equality.
     */
    data class Info(
        val detailsDescription: ApiKmmAttributedText?,
        val ctaTitle: String?,
        val mobileAction: String?,
        val remainingValue: Int?,
        val shopsFiltering: ApiGeneralFilterModel?,
        val logo: ApiImageModel?,
        val backgroundColorLight: String?,
        val backgroundColorDark: String?,
        val shortDescription: ApiKmmAttributedText?,
        val primaryText: String?,
        val primaryTextColorLight: String?,
        val primaryTextColorDark: String?,
        var primaryTextShadowColorLight: String?,
        var primaryTextShadowColorDark: String?,
        val secondaryText: String?,
        val secondaryTextColorLight: String?,
        val secondaryTextColorDark: String?,
        val priority: Int?,
        val shouldHideAtHomeView: Boolean?,
        val alternativeText: String?,
        val promoTexts: List<ApiPromoTextModel>?,
        val promoColors: List<ApiPromoColorModel>?,
        val promoAssets: List<ApiPromoCampaignAssetResponse>? = null,
        val campaignModal: ApiCampaignModalResponse?)
       /**
        * Both flags default to null, which keeps a missing flag distinct from false.
        */
       data class ApiCampaignModalResponse(
        val isExclusive: Boolean? = null,
        val isHidden: Boolean? = null)
    data class ApiBannerImageModel(
        val checkoutChecked: ApiImageModel? = null
    )

    data class ApiTriggerPromoInitiation(
        val type: String? = null,
        val name: String? = null
    )


}
