/*
 * Turns promo campaigns, optional coupons and shops into the model for a collection-campaigns
 * bottom sheet. CampaignAndCouponItem joins one campaign with its coupon and eligible shops, and
 * reads images, colors and texts from the coupon when there is one, else from the campaign.
 * isCampaignEligibleToShow decides whether a campaign may appear, then picks and orders its shops.
 * getUIModel maps a list of items into a title, one expiration date, one tab and one campaign
 * entry per item. getUIData and updateSeenCampaigns are suspend entry points that pass their
 * arguments to closure classes run through wrapWithDefaultContext and wrapWithIOContext.
 */
package gr.dorvovik.box.boxCode.helpers.campaign

import androidx.compose.ui.text.font.FontWeight

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getCollectionCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getMostBeneficialCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.hasAnyOfPromoCampaigns
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isEnabled
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isTimeToShowBottomSheet
import gr.dorvovik.box.boxCode.helpers.parseToRadHex
import gr.dorvovik.box.boxCode.helpers.wrapWithDefaultContext
import gr.dorvovik.box.boxCode.helpers.wrapWithIOContext
import gr.dorvovik.box.boxCode.models.EventReplacingCharactersModel
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.orNow
import gr.dorvovik.box.boxCode.utils.StringUtilsV2
import gr.dorvovik.box.boxCode.viewModels.ShopCellViewModel
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.campaigns.KmmCollectionCampaignsHelper
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.enums.KmmColorsKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

import java.util.Date

object CollectionCampaignsHelper {
    /**
     * With a non-null coupon, asset, color and text lookups go only to coupon.info and never fall
     * back to the campaign, so a coupon with null info gives null for every key.
     */
    data class CampaignAndCouponItem(val campaign: PromoCampaignModel, val coupon: KmmCouponModel?,
                                     val eligibleShops: List<ShopModel>){
        /**
         * The modal's priority is used when both the modal and its priority are set, else the
         * campaign's own priority; the 2x2 comparator orders items by this value.
         */
        val priority = campaign.campaignModal?.priority ?: campaign.priority
        // The coupon's own setting wins over the campaign's
        val isExclusive = if (coupon?.info?.campaignModal?.isExclusive != null) {
            coupon.info?.campaignModal?.isExclusive.orFalse()
        } else campaign.campaignModal?.isExclusive.orFalse()

        fun getAsset(key: KmmImageKeysEnum): KmmAsset? = if (coupon != null) {
            coupon.info?.getPromoAsset(key)
        } else campaign.getImage(key)


        fun getColor(key: KmmColorsKeysEnum): String? = if (coupon != null) {
            coupon.info?.getPromoColor(key)
        } else campaign.getColor(key)


        fun getText(key: KmmTextKeysEnum): String? = if (coupon != null) {
            coupon.info?.getPromoText(key)
        } else campaign.getText(key)

        /**
         * The getter recomputes on every read; with no coupon or an empty expiration string it is
         * null whatever parsing returns, because takeIf checks the raw string after parsing.
         */
        val expirationDate
            get() = DateUtils.getDateFromString(coupon?.expirationDate ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                ?.toDate()
                ?.takeIf { coupon?.expirationDate.isNotNullOrEmpty() }
    }

    /**
     * The defaults read login state and open shops from the singletons at call time, so callers in
     * tests can pass their own values.
     */
    suspend fun getUIData(allCampaigns: List<PromoCampaignModel>,
                          coupons: List<KmmCouponModel>?,
                          isUserLoggedIn: Boolean = UserSingleton.sharedInstance.userHasLoggedId(),
                          openShops: List<ShopModel> = ShopsSingleton.sharedInstance.openShops(),
                          isAppInDarkMode: Boolean):
            CollectionCampaignsBottomSheetUIModel? = wrapWithDefaultContext(
        CollectionCampaignsHelperGetUIDataClosure2(coupons, allCampaigns, isAppInDarkMode, openShops, isUserLoggedIn)
    )

    suspend fun updateSeenCampaigns(campaignsNames: List<String>) {
        wrapWithIOContext(CollectionCampaignsHelperUpdateSeenCampaignsClosure2(campaignsNames))
    }

    /**
     * A null string gives 0, while a string that fails to parse falls back to the current time
     * through orNow, so it is measured against roughly now.
     */
    private fun findMinutesDifference(expirationDateString: String?): Int {
        val minutesInterval  = expirationDateString?.let {expirDate ->
            DateUtils.getDateFromString(expirDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ").orNow().toDate().let {
                DateUtils.getMinutesDifferenceBetweenDates(Date(), it, false) } }
        return minutesInterval ?: 0
    }

    /**
     * Fills the BENEFIT_TEXT, EXPIRATION_TEXT and COUPON_CODE placeholders in the ModalDescription
     * text with bold values; without a coupon the code is empty and the remaining time is
     * formatted from 0 minutes.
     */
    private fun getCampaignUIData(item: CampaignAndCouponItem): CollectionCampaignsBottomSheetUIModel.Campaign {
        val benefitTextReplacementKey =
            EventReplacingCharactersModel("BENEFIT_TEXT", item.getText(KmmTextKeysEnum.ShortTag).orEmpty(), FontWeight.Bold)
        val couponCodeReplacementKey =
            EventReplacingCharactersModel("COUPON_CODE", item.coupon?.code.orEmpty(), FontWeight.Bold)
        val expirationDate = item.coupon?.expirationDate
        val minutesToExpirationDate = findMinutesDifference(expirationDate)
        // A new KmmCollectionCampaignsHelper is built on each call just to format the remaining
        // minutes.
        val replacementManager = listOf(benefitTextReplacementKey, EventReplacingCharactersModel("EXPIRATION_TEXT", KmmCollectionCampaignsHelper().formatCouponRemainingTime(minutesToExpirationDate), FontWeight.Bold),
            couponCodeReplacementKey)
        return CollectionCampaignsBottomSheetUIModel.Campaign(StringUtilsV2.buildReplacedAnnotatedString(item.getText(KmmTextKeysEnum.ModalDescription).orEmpty(), replacementManager),
            item.campaign,
            item.eligibleShops.map { ShopCellViewModel.getItem(it) })
    }

    /**
     * The four header colors are set only when there is a single tab: takeIf runs before
     * parseToRadHex, so with several tabs each one is null. Dark mode picks the _DARK keys.
     */
    private fun getTabUIModel(item: CampaignAndCouponItem, hasMultipleTabs: Boolean, isAppInDarkMode: Boolean): CollectionCampaignsBottomSheetUIModel.TabUIModel {
        val headerAsset = item.getAsset(KmmImageKeysEnum.TabImage)
        val headerBgColor = item.getColor(if (isAppInDarkMode) KmmColorsKeysEnum.MODAL_HEADER_BG_DARK else KmmColorsKeysEnum.MODAL_HEADER_BG_LIGHT)
            .takeIf { !hasMultipleTabs }?.parseToRadHex()
        val headerTriangleColor = item.getColor(if (isAppInDarkMode) KmmColorsKeysEnum.MODAL_HEADER_TRIANGLE_DARK else KmmColorsKeysEnum.MODAL_HEADER_TRIANGLE_LIGHT)
            .takeIf { !hasMultipleTabs }?.parseToRadHex()
        val headerTextColor = item.getColor((if (isAppInDarkMode) KmmColorsKeysEnum.MODAL_HEADER_TEXT_DARK else KmmColorsKeysEnum.MODAL_HEADER_TEXT_LIGHT))
            .takeIf { !hasMultipleTabs }?.parseToRadHex()
        val headerTextShadowColor = item.getColor((if (isAppInDarkMode) KmmColorsKeysEnum.MODAL_HEADER_TEXT_SHADOW_DARK else KmmColorsKeysEnum.MODAL_HEADER_TEXT_SHADOW_LIGHT))
            .takeIf { !hasMultipleTabs }?.parseToRadHex()
        // First tries HOME_MODAL_HEADER_SHORT or _LONG through item.getText, which reads from the
        // coupon first. It then falls back to the campaign's own ShortTag or LongTag, even when a
        // coupon exists, and ends at an empty string.
        val shortTag = (if (hasMultipleTabs) KmmTextKeysEnum.HOME_MODAL_HEADER_SHORT else KmmTextKeysEnum.HOME_MODAL_HEADER_LONG).let { item.getText(it) }
            ?:((if (hasMultipleTabs) KmmTextKeysEnum.ShortTag else KmmTextKeysEnum.LongTag)
                .let { item.campaign.getText(it) })
            ?:""
        return CollectionCampaignsBottomSheetUIModel.TabUIModel(
            shortTag.orEmpty(),
            headerAsset,
            headerBgColor,
            headerTriangleColor,
            headerTextColor,
            headerTextShadowColor
        )
    }

    /**
     * With exactly one item the title is its ModalTitle, else the localized order_and_win string.
     * Tabs and campaigns are mapped from the same list, so index i in each refers to the same
     * item. Empty data gives the localized title, a null expiration date and empty lists.
     */
    internal fun getUIModel(data: List<CampaignAndCouponItem>,
                            isAppInDarkMode: Boolean): CollectionCampaignsBottomSheetUIModel {
        return CollectionCampaignsBottomSheetUIModel(
            (if (data.size == 1) data.first().getText(KmmTextKeysEnum.ModalTitle) else getStringRes(
                MR.strings.order_and_win
            )).orEmpty(),
            expirationDate = data.map { it.expirationDate }.sortedWith(CollectionCampaignsHelperGetUIModelInlinedSortedByDescendingClosure<Date?>()).firstOrNull(),
            tabs = data.map { item ->
                getTabUIModel(item, data.size > 1, isAppInDarkMode)
            },
            campaigns = data.map { item -> getCampaignUIData(item) },
        )
    }

    /**
     * Returns whether the campaign may show, plus its shops. The checks run in order (a modal
     * exists, the campaign is enabled, it is inside its display window, the coupon does not hide
     * it), and the first that fails gives false with an empty list.
     */
    internal fun isCampaignEligibleToShow(
        campaign: PromoCampaignModel,
        shops: List<ShopModel>,
        isUserLoggedIn: Boolean,
        coupon: KmmCouponModel?
    ): Pair<Boolean, List<ShopModel>> {
        // campaignModal defined, enabled, applicable date-range to display, not-hidden from coupon
        return when {
            campaign.campaignModal == null -> false to emptyList()
            !campaign.isEnabled() -> false to emptyList()
            !campaign.isTimeToShowBottomSheet() -> false to emptyList()
            (coupon?.info?.campaignModal?.isHidden == true) -> false to emptyList()
            else -> {
                // Keeps the input order of shops whose promo campaigns include this campaign's
                // name for the given login state.
                val eligibleShops = shops.filterTo(arrayListOf()) { shop ->
                    shop.hasAnyOfPromoCampaigns(arrayListOf(campaign.name), isUserLoggedIn)
                }
                // No matching shops give false with an empty list. Otherwise each shop is paired
                // with its most beneficial campaign and the collection campaign of that name for
                // sorting, then unwrapped.
                return eligibleShops.takeIf { it.isNotEmpty() }
                    ?.map {
                        val mostBeneficial = it.getMostBeneficialCampaign(
                            isUserLoggedIn = isUserLoggedIn
                        )
                        val collectionCampaign = it.getCollectionCampaign(
                            name = mostBeneficial?.name.orEmpty(),
                        )
                        Triple(mostBeneficial, collectionCampaign, it)
                    }
                    ?.sortedWith { first, second ->
                        CollectionCampaignsHelperIsCampaignEligibleToShowSortedShopsClosure2(first, second)
                    }
                    ?.map { it.third }
                    ?.take(campaign.campaignModal?.maximumShopsNumber ?: 15)
                    ?.let { true to it } ?: (false to emptyList())
            }
        }
    }
}
