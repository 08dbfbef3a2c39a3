/*
 * Extension functions that decide whether a quick filter is active now and where it is placed.
 * Activity combines the general filter's own check with an optional list of date ranges. Placement
 * takes the first main-view sorting model whose day passes the weekday check, then that model's
 * live time range, and falls back to mainViewPosition. shouldCallFiltersService reports whether
 * the filter carries offer kinds, groupings, tag ids or a promo campaign of one of four types. The
 * property getters only delegate to their get functions.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions

import gr.dorvovik.box.boxCode.dataLayer.repositories.PromoCampaignsRepository
import gr.dorvovik.box.boxCode.utils.Utilities
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.db.models.SortingModel
import gr.valdato.kmmsharedmodule.utils.enums.KmmPromoCampaignType
import gr.valdato.kmmsharedmodule.utils.orFalse

/**
 * A missing general filter gives false, even when the date ranges would pass.
 */
fun QuickFilterModel.isEnabled(): Boolean {
    this.generalFilterModel?.let {
        return it.isEnabled() && isWithinRange()
    }

    return false
}

fun QuickFilterModel.isEnabledToday(): Boolean {
    this.generalFilterModel?.let {
        return it.isEnabledToday()
    }

    return false
}

/**
 * An empty range list means no date limit. Otherwise the current time must fall inside at least
 * one range, with both bounds excluded.
 */
fun QuickFilterModel.isWithinRange(): Boolean {
    if (this.ranges.isEmpty()) {
        return true
    }

    val time = System.currentTimeMillis()
    for (range in this.ranges) {
        // range dates are in seconds
        if ((range.beginDate * 1000L) < time && time < (range.endDate * 1000L)) {
            return true
        }
    }

    return false
}

/**
 * Checks run in order and stop at the first non-empty list. Null lists count the same as empty
 * ones.
 */
fun QuickFilterModel.shouldCallFiltersService(): Boolean {
    this.generalFilterModel?.offerKinds?.let {
        if (it.isNotEmpty()) {
            return true
        }
    }

    this.generalFilterModel?.groupings?.let {
        if (it.isNotEmpty()) {
            return true
        }
    }

    this.generalFilterModel?.tagIds?.let {
        if (it.isNotEmpty()) {
            return true
        }
    }

    this.promoCampaigns?.let {
        for (campaignId in it) {
            // Ids with no campaign in the repository, or campaigns with no type, are skipped.
            // Campaign types other than the four named below never cause a true result.
            val campaign = PromoCampaignsRepository.getCampaign(campaignId)
            campaign?.type?.let { type ->
                if (type == KmmPromoCampaignType.COLLECTION_DRINK.nameText ||
                    type == KmmPromoCampaignType.PRODUCT_PROMO.nameText ||
                    type == KmmPromoCampaignType.OFFER_PROMO.nameText ||
                    type == KmmPromoCampaignType.PRODUCT_CUISINE_PROMO.nameText) {
                    return true
                }
            }
        }
    }

    return false
}

/**
 * mainViewPosition is used both when no sorting model matches today and when the matching model
 * has no live time range.
 */
fun QuickFilterModel.getLivePosition(): Int {
    val sortingModel = getLiveSortingModel()

    sortingModel?.let {
        val currentRange = it.getLiveTimeRange()
        if (currentRange != null) {
            return currentRange.position
        }
    }

    return this.mainViewPosition
}

/**
 * A missing general sorting model gives 0.
 */
fun QuickFilterModel.getLiveDiscoverPosition(): Int {
    val generalSorting = generalSortingModel

    return generalSorting?.let {
        it.getLivePosition()
    } ?: 0
}

val QuickFilterModel.liveDiscoverPosition: Int
    @JvmName("liveDiscoverPositionOf") get() = getLiveDiscoverPosition()

/**
 * Returns the first match in list order. It is null when mainViewSorting is null or no entry's day
 * passes.
 */
fun QuickFilterModel.getLiveSortingModel(): SortingModel? {
    return mainViewSorting?.firstOrNull {
        Utilities.weekDayValidationPasses(it.getDay())
    }
}

val QuickFilterModel.liveSortingModel: SortingModel?
    @JvmName("liveSortingModelOf") get() = getLiveSortingModel()

/**
 * True as soon as one shop passes the filter; a missing general filter gives false.
 */
fun QuickFilterModel.hasAvailableShops(shopsToCheck: ArrayList<ShopModel>, recentOrderShopIds: ArrayList<String>, filterOnlyOpenShops: Boolean, allUserEligibleGroupingNames: List<String>): Boolean {
    return this.generalFilterModel?.let {
        it.getShops(
            shopsToCheck,
            recentOrderShopIds,
            filterOnlyOpenShops,
            findOnlyFirst = true,
            allUserEligibleGroupingNames = allUserEligibleGroupingNames).isNotEmpty()
    }.orFalse()
}
