/*
 * Turns a ShopModel into the display data for one shop cell and holds it in a data class with one
 * extra mutable product list. The companion's getItem is the entry point. It reads the shop, the
 * login state from UserSingleton and campaign data from PromoCampaignsRepository. It then chooses
 * between take-away and delivery values, builds the promo tags and the closed-state text, and
 * fills every constructor field. After creation, an instance looks the shop up again in
 * ShopsDatabase for its category strings and resolves its sponsored campaign by name on every
 * read.
 */
package gr.dorvovik.box.boxCode.viewModels

import gr.dorvovik.box.boxCode.customViews.BoxTagView
import gr.dorvovik.box.boxCode.dataLayer.databases.ShopsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.deliveryEstimationTime
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getBetterMerchantSponsoredCampaign
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.getCuisineTitles
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.heroImageModel
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isNew
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.isOnlyForTakeaway
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.status
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.helpers.PromoTagHelper
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.getHoursMinutesISO
import gr.dorvovik.box.boxCode.utils.isSameDayWith
import gr.dorvovik.box.boxCode.utils.tomorrow
import gr.dorvovik.box.boxCode.utils.toDateTimeExt
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmImage
import gr.valdato.kmmsharedmodule.communication.mappers.AssetMapper
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.logic.shop.KmmDeliveryFeeHelper
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum
import gr.valdato.kmmsharedmodule.utils.formatWholeOrDouble
import org.joda.time.DateTime

/**
 * Equality, hashCode, toString and copy come only from these constructor parameters, so two cells
 * for the same shop compare equal when all of these values match.
 */
data class ShopCellViewModel(
    val id: String,
    val shopId: String,
    val shopTitle: String,
    val logoImage: KmmImage?,
    val backgroundImage: KmmAsset?,
    val isBackgroundImageFromCuisine:Boolean,
    val shortTags: List<BoxTagView.TagModel>,
    val longTags: List<BoxTagView.TagModel>,
    val isNew: Boolean,
    val status: KmmShopStatusEnum,
    val isAvailable: Boolean,
    val shouldShowAD: Boolean,
    val rating: Double,
    val ratingCount: Int,
    val deliveryTimeEstimation: Int,
    val minimumOrderPrice: Int,
    val shopSortingWeight: Int,
    val collectionType: Int,
    val vanityUrl: String,
    val promoCampaigns: List<String>,
    val deliveryFee: String,
    val group: String,
    val chain: String,
    val isOnlyForTakeAway: Boolean,
    val bestMerchantSponsoredCampaignName: String?,
    val closedText: String?,
    val cuisinesForHorizontal: String,
    val cuisinesForVertical: String
) {
    /**
     * Only the campaign name is stored. The model is fetched from the repository each time this
     * property is read, so it reflects the repository's contents at that moment rather than at
     * creation.
     */
    val betterMerchantSponsoredCampaign: PromoCampaignModel?
        get() = PromoCampaignsRepository.getCampaign(this.bestMerchantSponsoredCampaignName)

    /**
     * Declared in the body, so it is left out of equals, hashCode and toString, and a copy()
     * starts again with an empty list.
     */
    var products: List<ProductModel> = listOf()

    /**
     * Reads the shop stored under shopId at call time. It returns an empty string when that shop
     * is not found, and otherwise gives the same kind of string that getItem saved in
     * cuisinesForHorizontal or cuisinesForVertical.
     */
    fun getCategories(isForHorizontalDisplay: Boolean): String {
        val shop = ShopsDatabase.getShopById(shopId) ?: return ""
        return ShopModelHelper.getCuisinesString(shop, isForHorizontalDisplay)
    }

    suspend fun getMainAndSecondCategory(shopModel: ShopModel? = null): Pair<String, String> {
        // Falls back to the stored shop when none is given
        val shop = shopModel ?: ShopsDatabase.getShopById(id) ?: return Pair("", "")
        val categories = shop.getCuisineTitles(2)
        // Missing entries become empty strings: one title such as ["Pizza"] gives Pair("Pizza",
        // ""), and no titles give Pair("", "").
        val category1 = categories.firstOrNull() ?: ""
        val category2 = categories.getOrNull(1) ?: ""
        return Pair(category1,category2)
    }

    companion object {
        /**
         * statusEnum defaults to the shop's own status, but a caller can pass another one. That
         * value then decides take-away mode, sorting weight and closed text, while isAvailable
         * still comes from the shop. For example, passing CLOSED for a take-away-only shop turns
         * take-away mode off, so the delivery time, fee range and delivery minimum are used.
         */
        fun getItem(shop: ShopModel, eligibleCouponSynergiesToShow: List<String> = listOf(), statusEnum: KmmShopStatusEnum = shop.status): ShopCellViewModel {
            // Take-away only mode applies to open shops alone
            val onlyForTakeaway = if (statusEnum == KmmShopStatusEnum.OPEN) shop.isOnlyForTakeaway() else false
            val heroImage = shop.heroImageModel()
            val (shortTags, longTags) = setUpTheTags(shop, eligibleCouponSynergiesToShow)
            // In take-away mode the time is the preparation estimate, the fee is zero formatted
            // through formatWholeOrDouble, and the minimum is the take-away order minimum. Both id
            // and shopId receive shop.id, and group keeps only the first of the shop's groups, or
            // an empty string.
            val shopCellViewModel = ShopCellViewModel(
                shopId = shop.id,
                shopTitle = shop.name.orEmpty(),
                isNew = shop.isNew(),
                status = statusEnum,
                isAvailable = shop.isAvailable,
                shouldShowAD = shop.shouldShowAD,
                rating = shop.ratingForShop,
                shopSortingWeight = statusEnum.shopSortingWeight,
                group = shop.groups.firstOrNull().orEmpty(),
                chain = shop.chain.orEmpty(),
                isOnlyForTakeAway = onlyForTakeaway,
                bestMerchantSponsoredCampaignName = shop.getBetterMerchantSponsoredCampaign(
                    UserSingleton.sharedInstance.userHasLoggedId(),
                    true)?.name,
                deliveryTimeEstimation = if (onlyForTakeaway) shop.preparationEstimationTime else shop.deliveryTime,
                deliveryFee = if (onlyForTakeaway) 0.formatWholeOrDouble(0, 2, true) else KmmDeliveryFeeHelper().getDeliveryFeeMinMaxRangeForOutsideShop(deliveryFees = ShopModelHelper.getKmmDeliveryFees(shop.deliveryFees).toMutableList()),
                minimumOrderPrice = if (onlyForTakeaway) shop.minimumAllowedTakeAwayOrderTotalPrice else shop.minimumAllowedDeliveryOrderTotalPrice,
                ratingCount = shop.ratingCounterForShop,
                id = shop.id,
                logoImage = shop.logoImage?.toKmmImage(),
                backgroundImage = heroImage,
                collectionType = shop.collectionType,
                vanityUrl = shop.vanityUrl,
                promoCampaigns = shop.promoCampaigns,
                longTags = longTags,
                shortTags = shortTags,
                closedText = updateClosedText(
                    statusEnum,
                    shop.nextOpeningDate?.toDateTimeExt()
                ),
                cuisinesForHorizontal = ShopModelHelper.getCuisinesString(shop,true),
                cuisinesForVertical = ShopModelHelper.getCuisinesString(shop,false),
                // The hero image differs from the shop's own background image
                isBackgroundImageFromCuisine = shop.backgroundImage?.let { with(AssetMapper) { it.mapToAsset() } } != heroImage
            )

            return shopCellViewModel
        }

        /**
         * Builds the "opens again" text by comparing the opening date's calendar day with today
         * and tomorrow. A null date returns an empty string, not null, so the cell's closedText is
         * then empty but present.
         */
        private fun offHoursBackDate(
            nextOpeningDate: DateTime?,
            status: KmmShopStatusEnum,
        ): String {
            return if (nextOpeningDate != null) {
                val now = DateTime.now()
                // Same day: only the time of day is shown.
                if (nextOpeningDate.isSameDayWith(now)) {
                    getStringRes(
                        MR.strings.opens_again_at,
                        nextOpeningDate.getHoursMinutesISO() ?: ""
                    )
                } else if (nextOpeningDate.isSameDayWith(DateTime.now().tomorrow())) {
                    getStringRes(
                        MR.strings.opens_again,
                        getStringRes(MR.strings.tomorrow).lowercase(),
                        nextOpeningDate.getHoursMinutesISO() ?: ""
                    )
                } else {
                    // Further ahead, the status picks the day label.
                    // OFF_HOURS_WITH_BACK_DATE_AFTER_AVAILABLE_TIMESLOTS shows a day and month
                    // from the date's millis. Any other status, for example
                    // OFF_HOURS_WITH_BACK_DATE three days out, shows the weekday name from
                    // dayOfWeek.
                    val formatted = if (status == KmmShopStatusEnum.OFF_HOURS_WITH_BACK_DATE_AFTER_AVAILABLE_TIMESLOTS)
                        KmmLocalizationManager.formatDateddMM(nextOpeningDate.millis)
                    else
                        KmmDayEnum.getDayString(
                            nextOpeningDate.dayOfWeek)
                    getStringRes(
                        MR.strings.opens_again,
                        formatted,
                        nextOpeningDate.getHoursMinutesISO() ?: ""
                    )
                }
            } else {
                ""
            }
        }

        /**
         * Returns the short tags first and the long tags second, the order getItem destructures.
         * The result depends on the login state, low-probability coupon eligibility and the
         * repository's map of campaigns overridden by coupon synergies, as well as on the shop's
         * own campaigns.
         */
        private fun setUpTheTags(shop: ShopModel, eligibleCouponSynergiesToShow: List<String>): Pair<ArrayList<BoxTagView.TagModel>, ArrayList<BoxTagView.TagModel>> {
            return PromoTagHelper.getTagsForShop(shop.promoCampaigns, UserSingleton.sharedInstance.userHasLoggedId(), UserSingleton.sharedInstance.isEligibleForLowProbabilityCoupon(), PromoCampaignsRepository.getCampaignsOverriddenByCouponSynergiesHashMap(), shop, eligibleCouponSynergiesToShow)
        }

        /**
         * Four statuses map to a fixed string. The three back-date statuses share
         * offHoursBackDate, which uses the status only to choose the date format. Every other
         * status, OPEN included, gives null.
         */
        private fun updateClosedText(status: KmmShopStatusEnum, nextOpeningDate: DateTime?): String? {
            return when (status) {
                KmmShopStatusEnum.CLOSED -> getStringRes(MR.strings.shop_closed)
                KmmShopStatusEnum.DAAS_AREA_UNAVAILABLE -> getStringRes(MR.strings.shop_daas_area_unavailable)
                KmmShopStatusEnum.OUT_OF_ORDER -> getStringRes(MR.strings.shop_out_of_order)
                KmmShopStatusEnum.OFF_HOURS -> getStringRes(MR.strings.shop_out_of_working_hours)
                KmmShopStatusEnum.OFF_HOURS_WITH_BACK_DATE -> offHoursBackDate(
                    nextOpeningDate,
                    status,
                )
                KmmShopStatusEnum.OFF_HOURS_WITH_SAME_BACK_DATE -> offHoursBackDate(
                    nextOpeningDate,
                    status,
                )
                KmmShopStatusEnum.OFF_HOURS_WITH_BACK_DATE_AFTER_AVAILABLE_TIMESLOTS -> offHoursBackDate(
                    nextOpeningDate,
                    status,
                )
                else -> null
            }
        }
    }
}
