/*
 * Decides whether a promo campaign may be shown to the current user right now, and turns a
 * campaign into a shop suggestion model. The enable checks build on each other: isEnabledToday
 * checks the enabled flag, expiry and weekdays, and isEnabledNow then adds the time ranges.
 * isEnabled adds user eligibility (segments, new-user-only), and one overload also adds the
 * days-since-last-order threshold. Cart suggestions and bottom-sheet timing have their own checks.
 * The user checks read UserSingleton, and the bottom-sheet check reads per-campaign last-shown
 * times from shared preferences.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.ShopSuggestionModel
import gr.dorvovik.box.boxCode.helpers.TimeRangesHelper
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.SharedPreferencesUtil
import gr.dorvovik.box.boxCode.utils.Utilities
import gr.valdato.kmmsharedmodule.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.db.models.ProductModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.PromoCartSuggestionModel
import gr.valdato.kmmsharedmodule.utils.toHashMap
import gr.valdato.kmmsharedmodule.utils.enums.KmmImageKeysEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.enums.KmmTextKeysEnum

import org.joda.time.DateTime
import java.util.Locale
import gr.valdato.kmmsharedmodule.db.models.CardDetailsModel
import gr.valdato.kmmsharedmodule.logic.shop.KmmCampaignsHelper

/**
 * Passes when the threshold is zero or negative, or when there is no last order. Otherwise the day
 * difference reported for now against the last order must reach the threshold; for example, 10
 * days with a threshold of 7 passes.
 */
fun PromoCampaignModel.checkDateThreshold(lastUserOrder: String?): Boolean {
    return numberOfDaysThreshold <= 0 ||
            lastUserOrder == null ||
            lastUserOrder.isEmpty() ||
            DateUtils.compareDatesByDay(DateTime.now(), DateTime(lastUserOrder)) >= numberOfDaysThreshold
}

fun PromoCampaignModel.getActiveTimeRange(): DailyTimeRangeModel? {
    return TimeRangesHelper.getActiveTimeRange(ArrayList(enabledOnTimeRanges))
}

/**
 * JvmName gives this getter its own JVM name, so it does not clash with the getActiveTimeRange()
 * function, which has the same getter signature.
 */
val PromoCampaignModel.activeTimeRange: DailyTimeRangeModel?
    @JvmName("activeTimeRangeOf") get() = getActiveTimeRange()

// Same as the shop-name variant, with the banner text left unchanged
fun PromoCampaignModel.getSuggestionModel(
    products: ArrayList<ProductModel>? = null
): ShopSuggestionModel? = getSuggestionModel(products, null)

/**
 * Returns null when the campaign is hidden from the shop menu, when the image for its type is
 * missing, or, for banner types, when the banner text is missing.
 */
fun PromoCampaignModel.getSuggestionModel(
    products: ArrayList<ProductModel>? = null,
    shopName: String? = null
): ShopSuggestionModel? {
    if (!visibleInShopMenu) return null

    val model = ShopSuggestionModel()
    // MERCHANT_SPONSORED needs the in-shop image and every other type needs the placement image; a
    // missing image returns null before any branch runs.
    val image = if (type == KmmPromoCampaignType.MERCHANT_SPONSORED.nameText) getImage(KmmImageKeysEnum.IN_SHOP_PLACEMENT_IMAGE) ?: return null
    else getImage(KmmImageKeysEnum.PLACEMENT_IMAGE) ?: return null

    // These four product-style types fill the points, multiplier and product fields; every other
    // type fills the banner and modal fields.
    if (type.equals(KmmPromoCampaignType.COLLECTION_DRINK.nameText)
        || type.equals(KmmPromoCampaignType.PRODUCT_CUISINE_PROMO.nameText)
        || type.equals(KmmPromoCampaignType.PRODUCT_PROMO.nameText)
        || type.equals(KmmPromoCampaignType.OFFER_PROMO.nameText)
    ) {
        model.campaignMultiplier = multiplier
        model.campaignName = name
        model.priority = priority
        model.campaignPoints = marketPlacePointsAmount
        model.image = getImage(KmmImageKeysEnum.PLACEMENT_IMAGE)
        model.products = products
    } else {
        val text =
            if (type == KmmPromoCampaignType.MERCHANT_SPONSORED.nameText) getText(KmmTextKeysEnum.InShopPlacementBannerText) ?: return null
            else getText(KmmTextKeysEnum.ShopPlacementBanner) ?: return null

        // Replaces the literal "SHOP_NAME" case-sensitively, so "Order at SHOP_NAME" with shopName
        // "Grill" becomes "Order at Grill".
        model.description = if (shopName != null) text.replace("SHOP_NAME", shopName, false) else text
        model.campaignName = name
        model.title = getText(KmmTextKeysEnum.TimerTitle)
        model.image = image
        model.priority = priority
        // Null when none of the campaign's daily ranges is active now.
        model.timeRange = getActiveTimeRange()
        model.modalTitle = getText(KmmTextKeysEnum.InShopModalTitle)
        model.modalDescription = getText(KmmTextKeysEnum.InShopModalDescription)
    }

    return model
}

fun PromoCampaignModel.hasExpired(): Boolean {
    // An endDate of 0 means no end, so the campaign never counts as expired, whatever its
    // beginDate is.
    if (endDate == 0L) return false
    // Epoch seconds, which is the unit beginDate and endDate are compared in; a campaign that has
    // not started yet also counts as expired here.
    val now: Long = DateTime.now().millis / 1000
    return beginDate > now || endDate < now
}

fun PromoCampaignModel.isEligibleForCartSuggestion(
    cartCuisineIds: ArrayList<String>,
    campaignNamesOfCart: ArrayList<String>,
    drinkIds: ArrayList<String>
): Boolean {
    // A cart suggestion needs both a placement image and a non-empty reminder title.
    getImage(KmmImageKeysEnum.PLACEMENT_IMAGE) ?: return false
    if (getText(KmmTextKeysEnum.ReminderTitle).isNullOrEmpty()) return false

    cartSuggestion ?: return false

    if (cartSuggestion?.isEnabled() == true) {
        val timeRanges = cartSuggestion?.timeRanges
        // Missing or empty time ranges impose no time-of-day restriction.
        if (!timeRanges.isNullOrEmpty()) {
            val isTodayEnabled = if (cartSuggestion != null && timeRanges != null) {
                timeRanges.any { it.isActiveNow() }
            } else false

            if (!isTodayEnabled) return false
        }

        // With cuisine ids set, the campaign is eligible only when the cart has none of them; for
        // example, ["a","b"] against a cart of ["c"] passes. Without cuisine ids, the campaign
        // must not already be in the cart, and the cart's drinks must share nothing with the
        // campaign's drinkIds.
        return if (cartSuggestion?.cuisineIds?.isNotEmpty() == true)
            cartSuggestion?.cuisineIds?.intersect(cartCuisineIds)?.isEmpty() == true
        else
            !campaignNamesOfCart.contains(name) && (drinkIds.intersect(this.drinkIds)).isEmpty()
    }

    return false
}

fun PromoCampaignModel.isEligibleForDate(lastUserOrder: String?) = checkDateThreshold(lastUserOrder)

/**
 * No segments means every user qualifies; otherwise the user must share at least one segment.
 */
fun PromoCampaignModel.isEligibleForSegment(): Boolean = if (segments.isNullOrEmpty()) true
else segments?.any { UserSingleton.sharedInstance.segmentsFromUser.contains(it) } == true

fun PromoCampaignModel.isEligibleForUser(): Boolean {
    return if (onlyForNewUsers) {
        // New-user-only campaigns also require that the user has no orders.
        isEligibleForSegment() && UserSingleton.sharedInstance.hasOrders.not()
    } else {
        isEligibleForSegment()
    }
}

fun PromoCampaignModel.isEnabled(): Boolean = isEnabledNow() && isEligibleForUser()

fun PromoCampaignModel.isEnabled(lastUserOrder: String?): Boolean =
    isEnabledNow() && isEligibleForDate(lastUserOrder) && isEligibleForUser()

fun PromoCartSuggestionModel.isEnabled(): Boolean {
    if (enabled.not()) {
        return false
    }
    // Unlike campaigns, cart suggestions check no expiry or time ranges here.
    return Utilities.weekDaysValidationPasses(enabledOnWeekDays)
}

/**
 * Time ranges are checked only after the day-level checks pass.
 */
fun PromoCampaignModel.isEnabledNow(): Boolean = if (isEnabledToday().not()) false else TimeRangesHelper.isEligibleForNow(ArrayList(enabledOnTimeRanges))

fun PromoCampaignModel.isEnabledToday(): Boolean {
    if (enabled.not()) {
        return false
    }
    if (hasExpired()) {
        return false
    }
    return Utilities.weekDaysValidationPasses(enabledOnWeekDays)
}

fun PromoCampaignModel.isTimeToShowBottomSheet(): Boolean {
    // A campaign without a modal gets a frequency of 0.
    val frequency: Int = campaignModal?.frequencyInMinutes ?: 0
    // Stored as "{campaignName=millis, ...}"
    val lastShownMillisByCampaign = SharedPreferencesUtil.loadSharedPreference("boxHourBottomSheetDate").orEmpty().let {
        // A value without "=" makes the destructuring throw, so the whole stored map is discarded;
        // a non-numeric value drops only its own entry.
        runCatching {
            it.removePrefix("{").removeSuffix("}")
                .split(",")
                .mapNotNull {
                    val (key, value) = it.split("=")
                    val longValue = value.toLongOrNull() ?: return@mapNotNull null
                    key.trim() to longValue
                }
                .toHashMap()
        }
            .getOrNull() ?: HashMap()
    }

    val lastBoxHourBottomSheetDateMillis = lastShownMillisByCampaign[name] ?: 0L
    // A campaign with no recorded show is always due.
    if (lastBoxHourBottomSheetDateMillis == 0L) return true
    // Shown again once the reported minutes since the last show reach the frequency; for example,
    // 90 minutes against 60 passes.
    return DateUtils.compareDatesMinutes(DateTime.now(), DateTime(lastBoxHourBottomSheetDateMillis)) >= frequency
}

/**
 * The range as 24-hour times, for example "18:00 - 21:30".
 */
fun DailyTimeRangeModel.getTimeRangeString(): String =
    String.format(Locale.ROOT, "%02d:%02d - %02d:%02d", startHour, startMinute, endHour, endMinute)

/**
 * Runs inside with(KmmCampaignsHelper) so the helper's isEligibleForCard can be called, with the
 * labeled this naming the campaign as its receiver.
 */
fun PromoCampaignModel.isEligibleForCard(cardDetailsModel: CardDetailsModel): Boolean =
    with(KmmCampaignsHelper) { this@isEligibleForCard.isEligibleForCard(cardDetailsModel) }


