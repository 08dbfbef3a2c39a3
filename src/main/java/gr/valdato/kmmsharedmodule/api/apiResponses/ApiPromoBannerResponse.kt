/*
 * Describes the JSON shape of a promo banner as kotlinx.serialization reads it. Every property is
 * nullable and defaults to null, so a missing key decodes to null instead of failing the whole
 * object.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "_id" fills id. The properties id, title and synergyTitle are private, so they
 * still take part in serialization but code outside this class cannot read them.
 */
@Serializable
data class ApiPromoBannerResponse(
    @SerialName("_id")
    private val id: String? = null,
    val mobileImage: ApiAssetResponse? = null,
    val detailsMobileImage: ApiAssetResponse? = null,
    val detailsTitle: String? = null,
    val slug: String? = null,
    val isLandingPageOnly: Boolean? = null,
    val opensAutomatically: Boolean? = null,
    val detailsDescription: ApiAttributedTextResponse? = null,
    val buttonTitle: String? = null,
    val areas: ArrayList<ApiAreaResponse>? = null,
    val coupon: ApiPromoBannerCouponResponse? = null,
    val triggersActionAutomatically: Boolean? = null,
    val onlyForNewUsers: Boolean? = null,
    private val title: String? = null,
    val description: String? = null,
    val detailsDescriptionTexts: ArrayList<ApiTextResponse>? = null,
    val detailsHasLightStatusBar: Boolean? = null,
    private val synergyTitle: String? = null,
    val shopIds: ArrayList<String>? = null,
    val tasteIds: ArrayList<String>? = null,
    val cuisineIds: ArrayList<String>? = null,
    val minimumSupportedVersion: ApiSupportedVersionResponse? = null,
    val positioning: ApiPositionResponse? = null
) : ApiGeneralFilterResponse()
