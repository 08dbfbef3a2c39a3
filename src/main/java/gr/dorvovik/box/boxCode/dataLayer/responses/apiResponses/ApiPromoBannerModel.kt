/*
 * Describes one promo banner from the API, extending the general filter model with display text,
 * images, lists of shop, taste and cuisine ids, areas, an optional coupon, details-view content
 * and a minimum supported version. Every field is nullable, so absent JSON keys leave null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiAreaModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiGeneralFilterModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiImageModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiPositionModel
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiTextModel
import gr.valdato.kmmsharedmodule.api.apiModels.ApiKmmAttributedText

/**

 * Represents api promo banner model
 */

class ApiPromoBannerModel : ApiGeneralFilterModel() {

    var _id: String? = null
    var slug: String? = null
    var title: String? = null
    var description: String? = null
    var buttonTitle: String? = null
    var mobileImage: ApiImageModel? = null
    var image: ApiImageModel? = null
    var opensAutomatically: Boolean? = null
    var positioning: ApiPositionModel? = null
    var shopIds: ArrayList<String>? = null
    var tasteIds: ArrayList<String>? = null
    var areas: ArrayList<ApiAreaModel>? = null
    var coupon: ApiPromoBannerCouponModel? = null
    var detailsTitle: String? = null
    /**
     * detailsDescription carries attributed text while detailsDescriptionTexts holds a separate
     * list of text models; either may be null.
     */
    var detailsDescription: ApiKmmAttributedText? = null
    var detailsDescriptionTexts: ArrayList<ApiTextModel>? = null
    var detailsImage: ApiImageModel? = null
    var detailsMobileImage: ApiImageModel? = null
    var isLandingPageOnly: Boolean? = null
    var detailsHasLightStatusBar: Boolean? = null
    var onlyForNewUsers: Boolean? = null
    var triggersActionAutomatically: Boolean? = null
    var synergyTitle: String? = null
    var cuisineIds: ArrayList<String>? = null
    /**
     * Holds the minimum Android version as a string; null when the key is absent.
     */
    var minimumSupportedVersion: ApiMinimumSupportedVersion? = null
}
