/*
 * Holds one coupon's display and checkout data as a serializable value whose fields all have
 * defaults. Getters resolve light or dark colours and turn empty strings into null. Promo texts,
 * colours and assets sit in private maps that are read through enum keys. The nested Checkout and
 * CampaignModal types, like the outer class, write their own equals, hashCode and toString over
 * every field, so instances compare by value even though none is a data class.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.db.models.KmmImageModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmColorsKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so a field missing from the serialized input takes
 * that default. Nullable objects default to null and colour strings default to empty, which the
 * colour getters below report as null.
 */
@Serializable
class KmmCouponInfoModel(
    val detailsDescription: KmmAttributedText? = null,
    val ctaTitle: String? = null,
    val mobileAction: String? = null,
    val remainingValue: Int? = null,
    val shopsFiltering: KmmShopsCouponFilteringModel? = null,
    val logo: KmmImageModel? = null,
    val backgroundColorLight: String = "",
    val backgroundColorDark: String = "",
    val shortDescription: KmmAttributedText? = null,
    val primaryText: String = "",
    val primaryTextColorLight: String = "",
    val primaryTextColorDark: String = "",
    val primaryTextShadowColorLight: String = "",
    val primaryTextShadowColorDark: String = "",
    val secondaryText: String = "",
    val secondaryTextColorLight: String = "",
    val secondaryTextColorDark: String = "",
    val alternativeText: String = "",
    val priority: Int = 0,
    val shouldHideAtHomeView: Boolean = false,
    val checkout: Checkout? = null,
    private val promoTexts: Map<String, String> = HashMap(),
    private val promoColors: Map<String, String> = HashMap(),
    private val promoAssets: Map<String, KmmAsset> = HashMap(),
    val campaignModal: CampaignModal? = null
) {
    /**
     * Declares an empty companion so extension functions can be attached to
     * KmmCouponInfoModel.Companion; it has no members of its own.
     */
    companion object;

    /**
     * Checkout options for this coupon; preselected and hideCode default to false and every other
     * field defaults to null.
     */
    @Serializable
    class Checkout(
        val orderPriceCalculationText: String? = null,
        val orderPriceCalculationInfo: KmmOrderPriceCalculationInfo? = null,
        val preselected: Boolean = false,
        val hideCode: Boolean = false,
        val bannerImageChecked: KmmImageModel? = null,
        val popupText: String? = null
    ) {
        companion object;

        /**
         * Two Checkouts are equal only when all six fields match; orderPriceCalculationInfo and
         * bannerImageChecked are compared with their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Checkout) return false

            if (orderPriceCalculationText != other.orderPriceCalculationText) return false
            if (orderPriceCalculationInfo != other.orderPriceCalculationInfo) return false
            if (preselected != other.preselected) return false
            if (hideCode != other.hideCode) return false
            if (bannerImageChecked != other.bannerImageChecked) return false
            if (popupText != other.popupText) return false

            return true
        }

        /**
         * Folds the six fields in declaration order, multiplying by 31 before each addition, with
         * a null field contributing 0. It hashes the same fields equals compares, so equal
         * instances get equal hashes; a field added to one method must be added to the other.
         */
        override fun hashCode(): Int {
            var result = orderPriceCalculationText?.hashCode() ?: 0
            result = 31 * result + (orderPriceCalculationInfo?.hashCode() ?: 0)
            result = 31 * result + preselected.hashCode()
            result = 31 * result + hideCode.hashCode()
            result = 31 * result + (bannerImageChecked?.hashCode() ?: 0)
            result = 31 * result + (popupText?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Checkout(orderPriceCalculationText=$orderPriceCalculationText, orderPriceCalculationInfo=$orderPriceCalculationInfo, preselected=$preselected, hideCode=$hideCode, bannerImageChecked=$bannerImageChecked, popupText=$popupText)"
        }
    }

    /**
     * Two flags for the campaign modal, both false by default.
     */
    @Serializable
    class CampaignModal(
        val isExclusive: Boolean = false,
        val isHidden: Boolean = false
    ) {
        companion object;

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CampaignModal) return false

            if (isExclusive != other.isExclusive) return false
            return isHidden == other.isHidden
        }

        override fun hashCode(): Int {
            // Because only the first flag is multiplied by 31, swapping the values changes the
            // hash. With b = true.hashCode() and c = false.hashCode(), (true, false) gives 31*b +
            // c and (false, true) gives 31*c + b, which differ whenever b and c differ.
            return 31 * isExclusive.hashCode() + isHidden.hashCode()
        }

        override fun toString(): String {
            return "CampaignModal(isExclusive=$isExclusive, isHidden=$isHidden)"
        }
    }

    /**
     * Picks the dark or light background by mode and returns null when the chosen string is empty.
     * There is no cross-mode fallback: in dark mode with backgroundColorDark = "" and
     * backgroundColorLight = "#FFFFFF" the result is null, not the light value.
     */
    fun getCheckoutBackgroundColor(isAppInDarkMode: Boolean): String? {
        return (if (isAppInDarkMode) {
            this.backgroundColorDark
        } else {
            this.backgroundColorLight
        }).takeIf { it.isNotEmpty() }
    }

    /**
     * Applies the same empty-to-null rule to the primary text colour. The shadow and secondary
     * text colours have no such getter here and are read directly from their fields.
     */
    fun getPrimaryTextColor(isAppInDarkMode: Boolean): String? {
        return (if (isAppInDarkMode) {
            this.primaryTextColorDark
        } else {
            this.primaryTextColorLight
        }).takeIf { it.isNotEmpty() }
    }

    /**
     * Each lookup uses the enum's nameText as the map key and returns null when that key is
     * absent. Because the maps default to empty HashMaps, every lookup returns null for a coupon
     * built without promo data.
     */
    fun getPromoAsset(key: KmmImageKeysEnum) = promoAssets[key.nameText]
    fun getPromoColor(key: KmmColorsKeysEnum) = promoColors[key.nameText]
    fun getPromoText(key: KmmTextKeysEnum) = promoTexts[key.nameText]

    /**
     * Compares every constructor field, including the logo and the three private promo maps. Two
     * coupons that differ only in a promo entry are therefore unequal. The maps are compared by
     * content, not by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KmmCouponInfoModel) return false

        if (detailsDescription != other.detailsDescription) return false
        if (ctaTitle != other.ctaTitle) return false
        if (mobileAction != other.mobileAction) return false
        if (remainingValue != other.remainingValue) return false
        if (shopsFiltering != other.shopsFiltering) return false
        if (logo != other.logo) return false
        if (backgroundColorLight != other.backgroundColorLight) return false
        if (backgroundColorDark != other.backgroundColorDark) return false
        if (shortDescription != other.shortDescription) return false
        if (primaryText != other.primaryText) return false
        if (primaryTextColorLight != other.primaryTextColorLight) return false
        if (primaryTextColorDark != other.primaryTextColorDark) return false
        if (primaryTextShadowColorLight != other.primaryTextShadowColorLight) return false
        if (primaryTextShadowColorDark != other.primaryTextShadowColorDark) return false
        if (secondaryText != other.secondaryText) return false
        if (secondaryTextColorLight != other.secondaryTextColorLight) return false
        if (secondaryTextColorDark != other.secondaryTextColorDark) return false
        if (alternativeText != other.alternativeText) return false
        if (priority != other.priority) return false
        if (shouldHideAtHomeView != other.shouldHideAtHomeView) return false
        if (checkout != other.checkout) return false
        if (promoTexts != other.promoTexts) return false
        if (promoColors != other.promoColors) return false
        if (promoAssets != other.promoAssets) return false
        if (campaignModal != other.campaignModal) return false

        return true
    }

    /**
     * Combines all 25 fields with the same 31-multiplier fold and null-as-0 rule as Checkout. The
     * map hashes are the sum of their entry hashes, so insertion order does not matter, which
     * agrees with equals comparing the maps by content.
     */
    override fun hashCode(): Int {
        var result = detailsDescription?.hashCode() ?: 0
        result = 31 * result + (ctaTitle?.hashCode() ?: 0)
        result = 31 * result + (mobileAction?.hashCode() ?: 0)
        result = 31 * result + (remainingValue?.hashCode() ?: 0)
        result = 31 * result + (shopsFiltering?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + backgroundColorLight.hashCode()
        result = 31 * result + backgroundColorDark.hashCode()
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + primaryText.hashCode()
        result = 31 * result + primaryTextColorLight.hashCode()
        result = 31 * result + primaryTextColorDark.hashCode()
        result = 31 * result + primaryTextShadowColorLight.hashCode()
        result = 31 * result + primaryTextShadowColorDark.hashCode()
        result = 31 * result + secondaryText.hashCode()
        result = 31 * result + secondaryTextColorLight.hashCode()
        result = 31 * result + secondaryTextColorDark.hashCode()
        result = 31 * result + alternativeText.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + shouldHideAtHomeView.hashCode()
        result = 31 * result + (checkout?.hashCode() ?: 0)
        result = 31 * result + promoTexts.hashCode()
        result = 31 * result + promoColors.hashCode()
        result = 31 * result + promoAssets.hashCode()
        result = 31 * result + (campaignModal?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including the three private promo maps, so a logged coupon shows its
     * full promo text, colour and asset contents.
     */
    override fun toString(): String {
        return "KmmCouponInfoModel(detailsDescription=$detailsDescription, ctaTitle=$ctaTitle, mobileAction=$mobileAction, remainingValue=$remainingValue, shopsFiltering=$shopsFiltering, logo=$logo, backgroundColorLight=$backgroundColorLight, backgroundColorDark=$backgroundColorDark, shortDescription=$shortDescription, primaryText=$primaryText, primaryTextColorLight=$primaryTextColorLight, primaryTextColorDark=$primaryTextColorDark, primaryTextShadowColorLight=$primaryTextShadowColorLight, primaryTextShadowColorDark=$primaryTextShadowColorDark, secondaryText=$secondaryText, secondaryTextColorLight=$secondaryTextColorLight, secondaryTextColorDark=$secondaryTextColorDark, alternativeText=$alternativeText, priority=$priority, shouldHideAtHomeView=$shouldHideAtHomeView, checkout=$checkout, promoTexts=$promoTexts, promoColors=$promoColors, promoAssets=$promoAssets, campaignModal=$campaignModal)"
    }
}
