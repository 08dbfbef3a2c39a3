/*
 * Holds a coupon's display data in a kotlinx-serializable class, keeping promo texts and colors as
 * keyed lists that two lookups search by an enum's nameText.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoColorModel
import gr.valdato.kmmsharedmodule.base.db.models.PromoTextModel
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmColorsKeysEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmTextKeysEnum
import kotlinx.serialization.Serializable

/**
 * Every property is mutable and has a default, so an instance can be built empty and filled in
 * later; non-null strings default to empty.
 */
@Serializable
data class KmmCouponInfoModel(
    var detailsDescription: KmmAttributedText? = null,
    var ctaTitle: String? = null,
    var mobileAction: String? = null,
    var remainingValue: Int? = null,
    var shopsFiltering: KmmShopsCouponFilteringModel? = null,
    var logo: KmmImageModel? = null,
    var backgroundColor: String = "",
    var shortDescription: String = "",
    var primaryText: String = "",
    var primaryTextColor: String = "",
    var secondaryText: String = "",
    var secondaryTextColor: String = "",
    var alternativeText: String = "",
    var priority: Int = 0,
    var bannerImage: KmmCouponInfoBannerImageModel? = null,
    var checkoutPreselected: Boolean = false,
    var promoTexts: MutableList<PromoTextModel> = arrayListOf(),
    var promoColors: MutableList<PromoColorModel> = arrayListOf()
) {
    /**
     * Returns the color of the first promoColors entry whose key equals key.nameText; with
     * duplicate keys the earliest wins, and no match gives null.
     */
    fun getPromoColor(key: KmmColorsKeysEnum): String? {
        return promoColors.firstOrNull { it.key == key.nameText }?.color
    }

    /**
     * Uses the same first-match, null-if-absent rule as getPromoColor, over promoTexts.
     */
    fun getPromoText(key: KmmTextKeysEnum): String? {
        return promoTexts.firstOrNull { it.key == key.nameText }?.text
    }
}
