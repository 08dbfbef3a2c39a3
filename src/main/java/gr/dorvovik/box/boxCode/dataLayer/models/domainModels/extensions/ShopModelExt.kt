/*
 * Derives display and state values for a ShopModel. Most functions hand the model to
 * ShopModelHelper, and a few also read shared state: ShopsSingleton's delivery date,
 * UserSingleton, the configuration and the cuisine database. Status is resolved by getStatus,
 * which checks the DaaS area first, then isClosed, then working hours, and falls back to
 * determineOffHoursStatus. That last step writes nextOpeningDate on the model, so every status
 * read can change that field.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.dataLayer.databases.CuisinesDatabase
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.dataLayer.transformers.models.ShopModelTransformer
import gr.dorvovik.box.boxCode.helpers.ShopModelHelper
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.Singleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.orNow
import gr.dorvovik.box.boxCode.utils.toDateTimeExt
import gr.valdato.kmmsharedmodule.base.resourceUtils.isNotNullOrEmpty
import gr.valdato.kmmsharedmodule.communication.domain.KmmAsset
import gr.valdato.kmmsharedmodule.communication.domain.KmmDeliveryFeeModel
import gr.valdato.kmmsharedmodule.communication.mappers.AssetMapper
import gr.valdato.kmmsharedmodule.db.models.CollectionCampaignModel
import gr.valdato.kmmsharedmodule.db.models.DeliveryFeeModel
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.utils.getOrEmpty
import gr.valdato.kmmsharedmodule.utils.isThisTimestampBefore
import gr.valdato.kmmsharedmodule.utils.isThisTimestampEqualOrAfter
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopMenuDisplayEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum
import org.joda.time.DateTime
import java.util.LinkedList

fun ShopModel.createTimeTableString(day: KmmDayEnum): String {
    return ShopModelHelper.createTimeTableString(this, day)
}

/**
 * Picks the off-hours variant for a shop and stores the date it is back in nextOpeningDate, or
 * null if ShopModelHelper.getDayBack finds none. The search runs up to a horizon eight days after
 * deliveryDate. It starts from revertSwitchBackOn for a switched-off shop unless that timestamp is
 * before now; otherwise it starts from deliveryDate.
 */
private fun ShopModel.determineOffHoursStatus(deliveryDate: DateTime): KmmShopStatusEnum {
    val maxDeliveryHorizonDate = deliveryDate.plusDays(8)
    val dateForBackMessage = if (!isAvailable && !revertSwitchBackOn.isThisTimestampBefore(DateTime.now().millis)) {
        revertSwitchBackOn.toDateTimeExt()
    } else {
        deliveryDate
    }
    nextOpeningDate = ShopModelHelper.getDayBack(this, dateForBackMessage, maxDeliveryHorizonDate)?.millis
    if (nextOpeningDate == null) return KmmShopStatusEnum.OFF_HOURS
    return when {
        // A back date at or past the horizon takes priority over the same-day check below.
        nextOpeningDate?.isThisTimestampEqualOrAfter(maxDeliveryHorizonDate.millis).orFalse() -> KmmShopStatusEnum.OFF_HOURS_WITH_BACK_DATE_AFTER_AVAILABLE_TIMESLOTS
        // Only the calendar day is compared. For example, with deliveryDate Monday 10:00 the
        // horizon is next Tuesday 10:00, and a back date of next Tuesday 08:00 falls before it but
        // on the same day, so it gives OFF_HOURS_WITH_SAME_BACK_DATE.
        isSameDayWith(nextOpeningDate?.toDateTimeExt().orNow(), maxDeliveryHorizonDate) -> KmmShopStatusEnum.OFF_HOURS_WITH_SAME_BACK_DATE
        else -> KmmShopStatusEnum.OFF_HOURS_WITH_BACK_DATE
    }
}

/**
 * Joins only the non-empty parts, each with its own separator. For example, street "Main",
 * streetNo "5", an empty region, city "Athens" and postalCode "11111" give "Main 5, Athens 11111".
 */
fun ShopModel.getAddress(): String {
    return buildString {
        if (street.isNotNullOrEmpty()) {
            append(street).append(" ")
        }

        if (streetNo.isNotNullOrEmpty()) {
            append(streetNo).append(", ")
        }

        if (region.isNotNullOrEmpty()) {
            append(region).append(", ")
        }

        if (city.isNotNullOrEmpty()) {
            append(city).append(" ")
        }

        if (postalCode.isNotNullOrEmpty()) {
            append(postalCode)
        }
    }
}

val ShopModel.address: String
    /**
     * The JvmName keeps this getter's JVM signature apart from getAddress(), which would otherwise
     * clash with it.
     */
    @JvmName("addressOf") get() = getAddress()

/**
 * Adds the repository's coupon-synergy overrides and the current user's low-probability coupon
 * eligibility to the caller's flags before delegating.
 */
fun ShopModel.getBetterMerchantSponsoredCampaign(isUserLoggedIn: Boolean, enabledNow: Boolean = true, includeCampaignsWithSynergiesAndLowProb: Boolean = false): PromoCampaignModel? {
    return ShopModelHelper.getBetterMerchantSponsoredCampaign(
        this,
        isUserLoggedIn,
        enabledNow,
        PromoCampaignsRepository.getCampaignsOverriddenByCouponSynergiesHashMap(),
        UserSingleton.sharedInstance.isEligibleForLowProbabilityCoupon,
        includeCampaignsWithSynergiesAndLowProb
    )
}

fun ShopModel.getCollectionCampaign(name: String): CollectionCampaignModel? {
   return ShopModelHelper.getCollectionCampaign(this, name)
}

/**
 * Prefers the merchant's cuisine ids, resolved through CuisinesDatabase in the order it returns
 * them. It falls back to the comma-separated cuisines string only when that list is empty.
 */
fun ShopModel.getCuisineTitles(limit: Int): List<String>{
    val response = LinkedList<String>()
    if (cuisinesByMerchant.isNotEmpty()){
        val cuisinesIds: ArrayList<String> = arrayListOf()
        cuisinesByMerchant.forEach { cuisinesByMerchant ->
            cuisinesIds.add(cuisinesByMerchant.cuisineId)
        }
        val cuisines = CuisinesDatabase.getCuisines(cuisinesIds)
        cuisines.forEach {
            // At most limit cuisines are added, and zero or less returns an empty list.
            if (response.size < limit) {
                response.add(it.name.trim())
            }
        }
    }
    else if (this.cuisines.isNotNullOrEmpty()){
        // For example, "Pizza, Burgers," splits to "Pizza", " Burgers" and "". dropLastWhile
        // removes only the trailing empty entry, giving ["Pizza", "Burgers"] after trimming when
        // limit is 2 or more.
        this.cuisines.getOrEmpty().split(",").dropLastWhile { it.isEmpty() }.toTypedArray().forEach {
            if (response.size < limit){
                // Trims every character up to and including the space, so control characters go as
                // well as blanks.
                response.add(it.trim { char -> char <= ' ' })
            }
        }
    }
    return response
}

/**
 * Supermarkets with time slots report 0. DaaS shops use projectedDeliveryETA unless it is -1, and
 * otherwise add preparation time to the area shipping time; for example, 15 + 10 gives 25.
 */
fun ShopModel.getDeliveryEstimationTime():Int{
    if (this.isSuperMarket && this.hasTimeSlots) return 0
    if (this.isDaas){
        val regularETA = preparationEstimationTime + daasAreaShippingTime
        return if (projectedDeliveryETA != -1) projectedDeliveryETA else regularETA
    }
    // Inside an extension the model's own nullable string member takes precedence, so this parses
    // that string. A null or empty value gives 0.
    return if (deliveryEstimationTime == null || deliveryEstimationTime?.isEmpty() == true) 0 else try {
        deliveryEstimationTime?.toInt()!!
    }catch (e: Exception) {
        // A non-numeric value such as "20-30" is logged as a non-fatal event with the shop id, and
        // 0 is returned.
        DSQApplication.LogNonFatalCustomEvent("getDeliveryEstimationTime", "shopId: $id", "", "")
        0
    }
}

val ShopModel.deliveryEstimationTime: Int
    /**
     * Named deliveryEstimationTimeOf for the JVM so it does not clash with
     * getDeliveryEstimationTime().
     */
    @JvmName("deliveryEstimationTimeOf") get() = getDeliveryEstimationTime()

fun ShopModel.getMenuDisplay(): KmmShopMenuDisplayEnum {
    return KmmShopMenuDisplayEnum.getEnum(this.menuDisplayString.getOrEmpty())
}

fun ShopModel.getMostBeneficialCampaign(isUserLoggedIn: Boolean): PromoCampaignModel? {
    return ShopModelHelper.getMostBeneficialCampaign(this, isUserLoggedIn)
}

/**
 * Passing a status already computed skips getStatus, which would re-run the off-hours logic and
 * rewrite nextOpeningDate.
 */
fun ShopModel.getShopSortingWeight(status: KmmShopStatusEnum? = null): Int{
    return (status ?: getStatus()).shopSortingWeight
}

fun ShopModel.getStatus(): KmmShopStatusEnum {
    if (this.isDaas && !this.isDaasAreaAvailable) return KmmShopStatusEnum.DAAS_AREA_UNAVAILABLE
    // Falls back to the current time when no delivery date is set on the shared ShopsSingleton.
    val deliveryDate = ShopsSingleton.sharedInstance.deliveryDate.orNow()
    return when {
        this.isClosed(deliveryDate) -> KmmShopStatusEnum.CLOSED
        // An available shop inside its hours counts as OPEN only while the merchant is connected.
        this.isAvailable && this.isWithinWorkingHours(deliveryDate) -> if (this.merchantConnected) KmmShopStatusEnum.OPEN else KmmShopStatusEnum.OUT_OF_ORDER
        else -> determineOffHoursStatus(deliveryDate)
    }
}

val ShopModel.status: KmmShopStatusEnum
    @JvmName("statusOf") get() = getStatus()

fun ShopModel.hasAnyOfCuisines(cuisineIds: ArrayList<String>): Boolean {
    return ShopModelHelper.hasAnyOfCuisines(this, cuisineIds)
}

fun ShopModel.hasAnyOfPrimaryCuisines(cuisineIds: ArrayList<String>): Boolean {
     return ShopModelHelper.hasAnyOfPrimaryCuisines(this, cuisineIds)
}

fun ShopModel.hasAnyOfPromoCampaigns(campaigns: ArrayList<String>, isUserLoggedIn: Boolean): Boolean{
     return ShopModelHelper.hasAnyOfPromoCampaigns(this, campaigns, isUserLoggedIn)
}

fun ShopModel.hasPrimaryCuisine(cuisine: MajorCuisineModel): Boolean {
   return ShopModelHelper.hasPrimaryCuisine(this, cuisine)
}

fun ShopModel.hasSecondaryCuisine(cuisine: MajorCuisineModel): Boolean {
    return ShopModelHelper.hasSecondaryCuisine(this, cuisine)
}

fun ShopModel.hasShopTags(tags: ArrayList<String>): Boolean {
    return ShopModelHelper.hasShopTags(this, tags)
}

fun ShopModel.heroImageModel(): KmmAsset?{
    // Background image first, otherwise the image of the first main cuisine that has one
    var result: KmmAsset? = null
    // The background image wins whenever it is present and not empty, and then no cuisine is
    // looked up.
    if (this.backgroundImage != null && this.backgroundImage?.isNotEmpty!!){
        result = this.backgroundImage?.let { with(AssetMapper) { it.mapToAsset() } }
    } else {
        for (cuisine in this.cuisinesByMerchant) {
            if (cuisine.main) {
                val keyCuisine = CuisinesDatabase.getCuisine(cuisine.cuisineId)
                // Main cuisines are tried in cuisinesByMerchant order, and one whose image JSON is
                // empty is skipped.
                if (keyCuisine?.image?.json.isNotNullOrEmpty()) {
                    result = keyCuisine?.image?.let { with(AssetMapper) { it.mapToDomain() } }
                    break
                }
            }
        }
    }
    return result
}

/**
 * An available shop counts as closed only when the merchant is disconnected and the date is
 * outside working hours. An unavailable shop counts as closed when
 * revertSwitchBackOn.isThisTimestampBefore(dateTime.millis) holds.
 */
private fun ShopModel.isClosed(dateTime: DateTime): Boolean {
    return if (this.isAvailable) !this.merchantConnected && !this.isWithinWorkingHours(dateTime) else revertSwitchBackOn.isThisTimestampBefore(dateTime.millis)
}

fun ShopModel.isEligibleForCampaign(campaignName: String?, promoCampaignModel: PromoCampaignModel?, isUserLoggedIn: Boolean, includeCampaignsWithSynergiesAndLowProb: Boolean): Boolean {
    return ShopModelHelper.isEligibleForCampaign(campaignName.orEmpty(), promoCampaignModel, this, isUserLoggedIn, includeCampaignsWithSynergiesAndLowProb)
}

fun ShopModel.isNew(): Boolean{
    // The configured new-tag day limit is passed as null when no configuration or shops section is
    // loaded.
    return isNewShop(Singleton.sharedInstance.configuration?.shops?.newTagDaysLimit)
}

fun ShopModel.isOnlyForTakeaway(): Boolean {
    return !this.delivery && this.takeAway
}

fun ShopModel.isOpen(): Boolean {
    return getStatus() == KmmShopStatusEnum.OPEN
}

fun isSameDayWith(date1: DateTime, date2: DateTime): Boolean{
    // Compares formatted day, month and year strings, each in its DateTime's own zone, so the time
    // of day is ignored.
    return date1.toString("dd/MM/yyyy") == date2.toString("dd/MM/yyyy")
}

fun ShopModel.isWithinWorkingHours(deliveryDate: DateTime): Boolean {
    return ShopModelHelper.isWithinWorkingHours(this, deliveryDate)
}

fun ShopModel.shouldHideOffers(isUserLoggedIn: Boolean): Boolean {
     return ShopModelHelper.shouldHideOffers(this, isUserLoggedIn)
}

fun ShopModel.shouldShow(): Boolean {
    return ShopModelHelper.shouldShow(this)
}

fun DeliveryFeeModel.transformToKmmModel(): KmmDeliveryFeeModel {
    return KmmDeliveryFeeModel(fee, minCartPrice)
}

/**
 * Updates the current shop with the data of another one
 * @param shop the new [ShopModel] Shop update
 * @param updatePremium passed on to the transformer
 */
fun ShopModel.update(shop: ShopModel, updatePremium: Boolean) {
    ShopModelTransformer.transform(this, shop, updatePremium)
}
