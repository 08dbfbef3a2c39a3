package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.dataLayer.databases.ChainsDatabase
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.CuisinePromo
import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.helpers.ShopsSortingHelper
import gr.dorvovik.box.boxCode.helpers.TimeRangesHelper
import gr.dorvovik.box.boxCode.helpers.addresses.AddressManager
import gr.dorvovik.box.boxCode.singletons.ShopsSingleton
import gr.dorvovik.box.boxCode.singletons.UserSingleton
import gr.dorvovik.box.boxCode.utils.DateUtils
import gr.dorvovik.box.boxCode.utils.Utilities
import gr.valdato.kmmsharedmodule.communication.domain.KmmCouponModel
import gr.valdato.kmmsharedmodule.db.models.GeneralFilterModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.UserAddressModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmDayEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmShopStatusEnum
import gr.valdato.kmmsharedmodule.utils.orFalse
import org.joda.time.DateTime

fun getCuisinesFromPromo(primaryCuisines: ArrayList<String>, primaryOrSecondary: ArrayList<String>): ArrayList<CuisinePromo> {
    // mix and return the 2 lists of cuisines
    val cuisines = HashMap<String, CuisinePromo>()
    for (primary in primaryCuisines) {
        val cuisine = CuisinePromo()
        cuisine.name = primary
        cuisine.primary = true
        cuisines[primary] = cuisine
    }
    // Runs after the primary loop on purpose: a name in both lists ends up non-primary because
    // this entry replaces the primary one.
    for (primaryOrSecondaryItem in primaryOrSecondary) {
        val cuisine = CuisinePromo()
        cuisine.name = primaryOrSecondaryItem
        cuisines[primaryOrSecondaryItem] = cuisine
    }

    return ArrayList(cuisines.values)
}

/**
 * Branches run in a fixed order of priority and only the first configured criterion decides. The
 * Daas limit, ineligible shops and open status then apply to every shop.
 */
fun GeneralFilterModel.getShops(
    shopsToCheck: List<ShopModel>,
    recentOrdersShopsIds: List<String> = ArrayList(),
    filterOnlyOpenShops: Boolean = true,
    shouldSortShops: Boolean = true,
    findOnlyFirst: Boolean,
    validForEmptyFilters: Boolean = false,
    allUserEligibleGroupingNames: List<String>
): ArrayList<ShopModel> {

    // Input params
    val shops = shopsToCheck

    // Initializations
    var filteredShops: ArrayList<ShopModel> = ArrayList()
    val userEligibleCampaignNamesForShopFiltering: ArrayList<String> = ArrayList()
    val hasUserLoggedIn = UserSingleton.sharedInstance.userHasLoggedId()
    val allChains = ChainsDatabase.getAllChains()
    // Only groupings that appear both in the filter and in the user's eligible names count. If
    // none overlap, the groupings branch is skipped as if no groupings were set.
    val interestedGroupings = allUserEligibleGroupingNames.intersect(groupings.toSet())

    // Only campaigns enabled today are kept. If none of the listed campaigns is enabled, the
    // campaign branch is skipped and later criteria such as cuisines decide instead.
    if (shopCampaigns.isNotEmpty()) {
        for (campaignName in this.shopCampaigns) {
            if (PromoCampaignsRepository.getCampaign(campaignName)?.isEnabledToday().orFalse()) {
                userEligibleCampaignNamesForShopFiltering.add(campaignName)
            }
        }
    }

    // Main loop
    for (currShop in shops) {
        var shopToCheck: ShopModel? = currShop

        // If chains are specified, keep only shops of those chains
        if (this.chains.isNotEmpty()) {
            // Matches against the shop's chain. The shops branch below matches collectionType, not
            // the shop id.
            shopToCheck = if (!chains.contains(currShop.chain)) null else currShop
        }
        // If shops are specified then we ignore any other conditions
        else if (this.shops.isNotEmpty()) {
            shopToCheck = if (!this.shops.contains(currShop.collectionType)) null else currShop
        }
        // Else we search for campaigns but only for those that the user is eligible for (userEligibleCampaignNamesForShopFiltering)
        // On campaigns we check against the campaign names found on the shop campaigns objects (Campaigns found on shop object)
        else if (this.shopCampaigns.isNotEmpty() && userEligibleCampaignNamesForShopFiltering.isNotEmpty()) {
            shopToCheck =
                if (!shopToCheck!!.hasAnyOfPromoCampaigns(
                        userEligibleCampaignNamesForShopFiltering,
                        hasUserLoggedIn
                    )
                ) null
                else shopToCheck
        }
        // .. or by cuisine.
        else if (this.cuisines.isNotEmpty() || primaryOrSecondaryCuisines.isNotEmpty()) {
            // Built again for every shop from the same filter lists; the result does not depend on
            // the current shop.
            val cuisinesPromos = getCuisinesFromPromo(
                primaryCuisines = ArrayList(this.cuisines),
                primaryOrSecondary = ArrayList(this.primaryOrSecondaryCuisines)
            )
            shopToCheck = if (!ShopsSingleton.sharedInstance.getShopsWithCuisinePromos(currShop, cuisinesPromos)) null else currShop
        }
        // .. or by offer kinds.
        else if (this.offerKinds.isNotEmpty()) {
            val filteredWithType = ShopsSingleton.sharedInstance.getShopsWithOfferTypes(
                arrayListOf(currShop),
                offerTypes = ArrayList(this.offerKinds)
            )
            shopToCheck = if (filteredWithType.isEmpty()) null else currShop
        }
        // .. or by spidy.
        else if (this.displayDaasShops) {
            shopToCheck = if (!shopToCheck!!.isDaas) null else currShop
        }
        // or by special tag (free delivery, best offers, etc).
        else if (this.shopGroups.isNotEmpty()) {
            shopToCheck = if (!shopToCheck!!.hasShopTags(ArrayList(shopGroups))) null else currShop
        }
        // or 'New' shop.
        else if (this.displayNewShops) {
            shopToCheck = if (!shopToCheck!!.isNew()) null else currShop
        }
        // or with recent orders.
        else if (this.displayRecentOrderShops) {
            shopToCheck = if (!recentOrdersShopsIds.contains(shopToCheck!!.id)) null else currShop
        }
        // or 'Popular brands' shop (other shops still go through the remaining filters).
        else if (this.displayPopularBrands && shopToCheck!!.isPopularBrand(chains = allChains)) {
            shopToCheck = currShop
        }
        // Or one or more tagIds
        else if (tagIds.isNotEmpty()) {
            val intersect = currShop.tagIds.intersect(tagIds).toMutableList()
            shopToCheck = if (intersect.isEmpty()) null else currShop
        }
        // Or one or more GroupingNames
        else if (interestedGroupings.isNotEmpty()) {
            val intersect = currShop.groupings.intersect(interestedGroupings).toMutableList()
            shopToCheck = if (intersect.isEmpty()) null else currShop
        }
        // With no filters defined, the shop passes only if validForEmptyFilters is set
        else if (!validForEmptyFilters) {
            shopToCheck = null
        }

        // Limit results to Daas if applicable
        shopToCheck = if (limitResultsToDaas && shopToCheck?.isDaas != true) null else shopToCheck

        // Check if shop is ineligible
        if (this.ineligibleShops.isNotEmpty()) {
            // A shop already removed maps to 0 here, so the check only rejects it again when 0 is
            // listed.
            if (ineligibleShops.contains(shopToCheck?.collectionType ?: 0)) shopToCheck = null
        }

        // If we need open shops only and this shop is not open then skip it
        if (filterOnlyOpenShops && shopToCheck?.getStatus() != KmmShopStatusEnum.OPEN) {
            shopToCheck = null
        }

        // Add the shop in case no exclusions
        shopToCheck?.let { filteredShops.add(it) }

        // If we need to return only the first and we have found results, break the loop
        if (findOnlyFirst && filteredShops.isNotEmpty()) {
            break
        }
    }

    // Sort if we have to
    if (!findOnlyFirst && shouldSortShops) {
        // In case we want to filter recent order shops then check different sorter
        if (this.displayRecentOrderShops) {
            // Sorts by sorting weight in ascending order, then by last order date with the newest
            // first. Shops with equal keys keep their filtered order because sortedWith is stable.
            filteredShops = filteredShops
                .map { Triple(it, it.getShopSortingWeight(), it.lastOrderDateAt) }
                .sortedWith(compareBy<Triple<ShopModel, Int, Long?>> { it.second }
                    .thenByDescending { it.third })
                .map { it.first }
                .toCollection(ArrayList())
        } else {
            val isLoggedIn = UserSingleton.sharedInstance.userHasLoggedId()
            filteredShops = filteredShops
                .asSequence() // Use Sequence for lazy evaluation
                .map { shop ->
                    val campaign = shop.getMostBeneficialCampaign(isLoggedIn)
                    // A shop without a campaign looks up its collection campaign with an empty
                    // name.
                    val collectionCampaign =
                        shop.getCollectionCampaign(campaign?.name ?: "")
                    Triple(campaign, collectionCampaign, shop)
                }
                .sortedWith { (campaign1, collectionCampaign1, _), (campaign2, collectionCampaign2, _) ->
                    ShopsSortingHelper.compareShopsByCampaign(
                        campaign1,
                        collectionCampaign1,
                        campaign2,
                        collectionCampaign2
                    )
                }
                .map { (_, _, shop) -> shop }
                .toCollection(ArrayList())
        }
    }

    return filteredShops
}

/// Checks if this coupon is eligible for the provided coupon synergies
fun GeneralFilterModel.isEligibleForCouponSynergies(availableCoupons: HashMap<String, KmmCouponModel>): Boolean {
    // Synergies are collected from the coupon values only; the map keys play no part.
    val availableSynergies = ArrayList<String>()

    // Collect the synergies of the available coupons
    for (it in availableCoupons.values) {
        it.synergy?.let { synergy ->
            availableSynergies.add(synergy)
        }
    }

    // Check if user is eligible based on coupons notEligibleCouponSynergies (if user has any coupons that are not
    // eligible to be used with this coupon then the user is not eligible for the coupon
    for (notEligibleCouponSynergy in this.notEligibleCouponSynergies) {
        // An exclusion wins over any eligible synergy.
        if (availableSynergies.contains(notEligibleCouponSynergy)) return false
    }

    // Now check synergies for eligibility
    if (this.eligibleCouponSynergies.isEmpty()) return true

    for (eligibleSynergy in this.eligibleCouponSynergies) {
        if (availableSynergies.contains(eligibleSynergy)) return true
    }

    return false
}

/// Checks if this filter model is eligible for the postal codes of the given address
fun GeneralFilterModel?.isEligibleForPostalCodes(userAddress: UserAddressModel?): Boolean {
    // A null filter places no postal-code restriction.
    if (this == null) return true
    val postalCodes =
        (userAddress?.let { address ->
            ((address.postalCodes ?: listOf()) + (address.postalCode ?: "")).filter { it!!.isNotEmpty() }
        } ?: listOf())
            .toSet()

    // First check if the given address has some of the excluded postal codes (if any), then just return 'false'
    if (this.notEligiblePostalCodes.isNotEmpty()) {
        if (notEligiblePostalCodes.intersect(postalCodes).isNotEmpty()) {
            return false
        }
    }

    // If there are no defined eligible postal codes, return 'true' - user/address is eligible for this coupon
    if (eligiblePostalCodes.isEmpty()) return true

    // Eligible postal codes are defined, so check if the best address has one of the eligible postal codes
    return this.eligiblePostalCodes.intersect(postalCodes).isNotEmpty()
}

/// Checks if this coupon if the user has any of the provided segments
fun GeneralFilterModel.isEligibleForSegments(segments: ArrayList<String>): Boolean {
    // First check if the user has some of the excluded segments (if any), then just return 'false'
    for (notEligibleSegment in this.notEligibleForSegments) {
        // An excluded segment rejects the user even when one of the required segments also
        // matches.
        if (segments.contains(notEligibleSegment)) return false
    }
    // Now check segments for eligibility
    if (this.segments.isEmpty()) return true

    for (eligibleSegment in this.segments) {
        // One matching segment is enough.
        if (segments.contains(eligibleSegment)) return true
    }
    return false
}

/// checks if this model is for this time
fun GeneralFilterModel.isEligibleForTimeRange(): Boolean {
    return TimeRangesHelper.isEligibleForNow(ArrayList(enabledOnTimeRanges))
}

/// Returns if this filter model if it's enabled (days, time ranges, period, etc.)
fun GeneralFilterModel?.isEnabled(): Boolean {
    // Check if eligible for postal codes - If no can't be enabled
    if (!isEligibleForPostalCodes(AddressManager.sharedInstance.getSelectedAddress())) {
        return false
    }
    // Check synergies/segments - If no can't be enabled
    if (!this.isEnabledBasedOnCouponSynergiesAndSegments()) {
        return false
    }

    // Check all others - If no can't be enabled
    if (!this.isEnabledBasedOnTimeConditions()) {
        return false
    }

    return true
}

/// Returns if this filter model if it's enabled based on synergies and segments
fun GeneralFilterModel?.isEnabledBasedOnCouponSynergiesAndSegments(): Boolean {
    if (this == null) return true
    if (!isEligibleForCouponSynergies(UserSingleton.sharedInstance.getAvailableCouponsWithSynergies())) {
        return false
    }

    if (!isEligibleForSegments(UserSingleton.sharedInstance.getSegmentsFromUser())) {
        return false
    }

    return true
}

/// Returns if this filter model if it's enabled based on all conditions and constraints (days, time ranges, period)
fun GeneralFilterModel?.isEnabledBasedOnTimeConditions(): Boolean {
    if (this == null) return true

    // Check days - If no cant'be enabled
    if (!isEnabledToday()) {
        return false
    }
    // Check time ranges- If no cant'be enabled
    if (!TimeRangesHelper.isEligibleForNow(ArrayList(this.enabledOnTimeRanges))) {
        return false
    }
// Check period - If no cant'be enabled
    if (!isEnabledForPeriod()) {
        return false
    }

    return true
}

/// Checks if this filter model if it's enabled for this period
fun GeneralFilterModel.isEnabledForPeriod(): Boolean {
    // If either date is missing, the period check is ignored entirely, even if the other date is
    // set.
    if (beginDate == null || endDate == null) {
        return true
    }

    // Enabled only after beginDate has passed and before endDate passes, assuming isDateExpired
    // means the date is already in the past.
    return DateUtils.isDateExpired(DateTime(beginDate!!)) && !DateUtils.isDateExpired(
        DateTime(
            endDate!!
        )
    )
}

/// Checks if this filter model if it's enabled today
fun GeneralFilterModel.isEnabledToday(): Boolean {
    // The enabled and available flags are checked before the week days; either one false disables
    // the filter on any day.
    if (!this.enabled) {
        return false
    }

    if (!this.available) {
        return false
    }
    // Checks enabled days
    val enabledOnWeekDaysEnumsList = enabledOnWeekDays.mapNotNull { day ->
       KmmDayEnum.getDayValue(day)
    }
    return Utilities.weekDaysValidationPasses(
        ArrayList(
            enabledOnWeekDaysEnumsList
        )
    )
}
