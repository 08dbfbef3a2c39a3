/*
 * Turns general action, filter and sorting API responses into new database model objects. Each
 * function creates a fresh model and copies fields across. Time-range entries and per-day sorting
 * entries are converted one by one through SortingMapper.mapToDomain.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGeneralActionResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGeneralFilterResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGeneralSortingResponse
import gr.valdato.kmmsharedmodule.base.db.models.GeneralActionModel
import gr.valdato.kmmsharedmodule.base.db.models.GeneralFilterModel
import gr.valdato.kmmsharedmodule.base.db.models.GeneralSortingModel

object GeneralFilterMapper {
    /**
     * Only mobileAction is carried over into the action model.
     */
    fun mapToActionKmm(apiModel: ApiGeneralActionResponse) =
        GeneralActionModel().also {
            it.action = apiModel.mobileAction
        }

    fun mapToFilterKmm(apiModel: ApiGeneralFilterResponse) =
        GeneralFilterModel().apply {
            // The begin and end dates are written only when the response has them, so a null
            // leaves the model's own value in place.
            apiModel.beginDate?.let {
                beginDate = it
            }
            apiModel.endDate?.let {
                endDate = it
            }
            available = apiModel.available
            enabled = apiModel.enabled
            // displayDaasShops is likewise set only for a non-null value.
            apiModel.displayDaasShops?.let {
                displayDaasShops = it ?: false
            }
            limitResultsToDaas = apiModel.limitResultsToDaas
            visibleOnlyWhenShopsFound = apiModel.visibleOnlyWhenShopsFound
            displayNewShops = apiModel.displayNewShops
            displayPopularBrands = apiModel.displayPopularBrands
            displayRecentOrderShops = apiModel.displayRecentOrderShops
            // addAll appends to the lists the new model already holds, in response order, and time
            // ranges are converted on the way.
            enabledOnTimeRanges.addAll(apiModel.enabledOnTimeRanges.map { SortingMapper.mapToDomain(it) })
            enabledOnWeekDays.addAll(apiModel.enabledOnWeekDays)
            segments.addAll(apiModel.segments)
            notEligibleForSegments.addAll(apiModel.notEligibleForSegments)
            shops.addAll(apiModel.shops)
            ineligibleShops.addAll(apiModel.ineligibleShops)
            cuisines.addAll(apiModel.cuisines)
            primaryOrSecondaryCuisines.addAll(apiModel.primaryOrSecondaryCuisines)
            chains.addAll(apiModel.chains)
            // shopCampaigns is the one list here that can be null in the response, and a null adds
            // nothing.
            shopCampaigns.addAll(apiModel.shopCampaigns ?: emptyList())
            offerKinds.addAll(apiModel.offerKinds)
            shopGroups.addAll(apiModel.shopGroups)
            tagIds.addAll(apiModel.tagIds)
            groupings.addAll(apiModel.groupings)
            eligibleCouponSynergies.addAll(apiModel.eligibleCouponSynergies)
            notEligibleCouponSynergies.addAll(apiModel.notEligibleCouponSynergies)
        }

    fun mapToSortingKmm(apiModel: ApiGeneralSortingResponse) =
        GeneralSortingModel().apply {
            position = apiModel.position
            // Clearing first means the model ends up holding only the response's per-day entries.
            sortingPerDay.clear()
            sortingPerDay.addAll(apiModel.sortingPerDay.map { SortingMapper.mapToDomain(it) })
        }
}
