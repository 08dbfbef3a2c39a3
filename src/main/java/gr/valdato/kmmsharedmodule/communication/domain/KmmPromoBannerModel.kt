/*
 * A mutable banner holder. The constructor takes the card fields, while the display, targeting and
 * action fields are set afterwards and start empty, false or null.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.GeneralActionModel
import gr.valdato.kmmsharedmodule.db.models.GeneralFilterModel
import gr.valdato.kmmsharedmodule.db.models.GeneralSortingModel

/**
 * A promotional banner: what it shows (title, texts, images, coupon), where it applies (areas, shops,
 * cuisines, tastes, filter and sorting) and what tapping it does (action, landing page). A banner fetched
 * by id or slug carries only its card data (link, rating, background and logo).
 */
class KmmPromoBannerModel(
    var id: String? = null,
    var link: String? = null,
    var rating: Double? = null,
    var title: String = "",
    var backgroundUrl: String? = null,
    var logoUrl: String? = null,
    var slug: String? = null
) {
    var buttonTitle: String? = null
    var mobileAction: String? = null
    var image: KmmAsset? = null
    var detailsMobileImage: KmmAsset? = null
    var description: String = ""
    /**
     * The targeting lists start empty and are mutable ArrayLists, so they can be filled in place
     * after construction.
     */
    var areas: ArrayList<KmmAreaModel> = arrayListOf()
    var shopIds: ArrayList<String> = arrayListOf()
    var cuisineIds: ArrayList<String> = arrayListOf()
    var tasteIds: ArrayList<String> = arrayListOf()
    var coupon: KmmPromoBannerCouponModel? = null
    /**
     * These flags all default to false, so a banner stays that way unless its data sets them.
     */
    var opensAutomatically: Boolean = false
    var generalFilterModel: GeneralFilterModel? = null
    var generalSortingModel: GeneralSortingModel? = null
    var generalActionModel: GeneralActionModel? = null
    var landingPageOnly: Boolean = false
    /**
     * Plain text blocks for the details; detailsDescription holds an attributed text alongside
     * them.
     */
    var detailsDescriptionTexts: ArrayList<KmmTextModel> = arrayListOf()
    var hasLightStatusBar: Boolean = false
    var triggersActionAutomatically: Boolean = false
    var onlyForNewUsers: Boolean = false
    var positioning: KmmPositionModel? = null
    var detailsDescription: KmmAttributedText? = null
}
