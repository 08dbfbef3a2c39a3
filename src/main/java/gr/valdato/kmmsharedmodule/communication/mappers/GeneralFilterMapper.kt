/*
 * Converts server responses for filters, actions and sortings into the Realm-backed
 * GeneralActionModel, GeneralFilterModel and GeneralSortingModel. A filter can be built in two
 * ways: from one combined filter response, or from separate shop-filtering, seasonality and
 * segmentation parts, any of which may be absent. Time ranges and per-day sortings are handed item
 * by item to SortingMapper. Each call builds a new model and reads no shared state.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGeneralActionResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGeneralFilterResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGeneralSortingResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSeasonalityResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSegmentationResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiShopFilteringResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.general.ApiSortingResponse
import gr.valdato.kmmsharedmodule.db.models.GeneralActionModel
import gr.valdato.kmmsharedmodule.db.models.GeneralFilterModel
import gr.valdato.kmmsharedmodule.db.models.GeneralSortingModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import io.realm.kotlin.ext.toRealmList

object GeneralFilterMapper {
    /**
     * Copies only the mobile action; every other field of the new model keeps its constructor
     * default.
     */
    fun mapToActionKmm(apiModel: ApiGeneralActionResponse): GeneralActionModel {
        return GeneralActionModel().apply {
            action=apiModel.mobileAction
        }
    }
    fun mapToFilterKmm(apiModel: ApiGeneralFilterResponse): GeneralFilterModel {
        return GeneralFilterModel().apply {
            // Null dates are skipped rather than assigned, so the model keeps its default begin
            // and end date; the same holds for displayDaasShops below.
            apiModel.beginDate?.let { beginDate=it }
            apiModel.endDate?.let { endDate=it }
            available=apiModel.available
            enabled=apiModel.enabled
            apiModel.displayDaasShops?.let { displayDaasShops=it }
            limitResultsToDaas=apiModel.limitResultsToDaas
            visibleOnlyWhenShopsFound=apiModel.visibleOnlyWhenShopsFound
            displayNewShops=apiModel.displayNewShops
            displayPopularBrands=apiModel.displayPopularBrands
            displayRecentOrderShops=apiModel.displayRecentOrderShops
            // These lists are filled with addAll on the new model's own lists, so they hold any
            // starting entries plus the response items. Only shopCampaigns and the postal codes
            // below are guarded with orEmpty; the other list fields are read as non-null.
            enabledOnTimeRanges.addAll(apiModel.enabledOnTimeRanges.map { SortingMapper.mapToDomain(it) })
            enabledOnWeekDays.addAll(apiModel.enabledOnWeekDays)
            segments.addAll(apiModel.segments)
            notEligibleForSegments.addAll(apiModel.notEligibleForSegments)
            shops.addAll(apiModel.shops)
            ineligibleShops.addAll(apiModel.ineligibleShops)
            cuisines.addAll(apiModel.cuisines)
            primaryOrSecondaryCuisines.addAll(apiModel.primaryOrSecondaryCuisines)
            chains.addAll(apiModel.chains)
            shopCampaigns.addAll(apiModel.shopCampaigns.orEmpty())
            offerKinds.addAll(apiModel.offerKinds)
            shopGroups.addAll(apiModel.shopGroups)
            tagIds.addAll(apiModel.tagIds)
            groupings.addAll(apiModel.groupings)
            eligibleCouponSynergies.addAll(apiModel.eligibleCouponSynergies)
            notEligibleCouponSynergies.addAll(apiModel.notEligibleCouponSynergies)
            eligiblePostalCodes=apiModel.eligiblePostalCodes.orEmpty().toRealmList()
            notEligiblePostalCodes=apiModel.notEligiblePostalCodes.orEmpty().toRealmList()
        }
    }
    fun mapToSortingKmm(apiModel: ApiGeneralSortingResponse): GeneralSortingModel {
        return GeneralSortingModel().apply {
            position=apiModel.position ?: 0
            // Clearing first stops any default entries from mixing with the mapped days. A missing
            // position above becomes 0.
            sortingPerDay.clear()
            sortingPerDay.addAll(apiModel.sortingPerDay.orEmpty().map { SortingMapper.mapToDomain(it) })
        }
    }
    /**
     * Any part passed as null adds no dates, false flags and empty lists. For example, with all
     * three null the result has no begin or end date, available, enabled and
     * visibleOnlyWhenShopsFound set to true, the other flags false and every list empty.
     */
    fun mapToDomain(
        apiShopFilter: ApiShopFilteringResponse?,
        apiSeasonality: ApiSeasonalityResponse?,
        apiSegmentation: ApiSegmentationResponse?
    ): GeneralFilterModel {
        return GeneralFilterModel().apply {
           apiSeasonality?.beginDate?.let { this.beginDate=it }
           apiSeasonality?.endDate?.let { this.endDate=it }
           // On this path these three flags are always true, whatever the inputs hold.
           available=true
           enabled=true
           // Written only when the response carries a value; otherwise the model default stays.
           apiShopFilter?.displayDaasShops?.let { this.displayDaasShops=it.orFalse() }
           limitResultsToDaas=apiShopFilter?.limitResultsToDaas.orFalse()
           visibleOnlyWhenShopsFound=true
           displayNewShops=apiShopFilter?.displayNewShops.orFalse()
           displayPopularBrands=apiShopFilter?.displayPopularBrands.orFalse()
           displayRecentOrderShops=apiShopFilter?.displayRecentOrderShops.orFalse()
           // Each list is replaced by a new RealmList instead of being appended to as in
           // mapToFilterKmm. A null part or field gives an empty list.
           enabledOnTimeRanges=apiSeasonality?.enabledOnTimeRanges?.map { SortingMapper.mapToDomain(it) }.orEmpty().toRealmList()
           enabledOnWeekDays=apiSeasonality?.enabledOnWeekDays?.toList().orEmpty().toRealmList()
           segments=apiSegmentation?.segments.orEmpty().toRealmList()
           notEligibleForSegments=apiSegmentation?.notEligibleForSegments.orEmpty().toRealmList()
           shops=apiShopFilter?.shops.orEmpty().toRealmList()
           ineligibleShops=apiShopFilter?.ineligibleShops.orEmpty().toRealmList()
           cuisines=apiShopFilter?.cuisines.orEmpty().toRealmList()
           primaryOrSecondaryCuisines=apiShopFilter?.primaryOrSecondaryCuisines.orEmpty().toRealmList()
           chains=apiShopFilter?.chains.orEmpty().toRealmList()
           shopCampaigns=apiShopFilter?.shopCampaigns.orEmpty().toRealmList()
           offerKinds=apiShopFilter?.offerKinds.orEmpty().toRealmList()
           shopGroups=apiShopFilter?.shopGroups.orEmpty().toRealmList()
           tagIds=apiShopFilter?.tagIds.orEmpty().toRealmList()
           groupings=apiShopFilter?.groupings.orEmpty().toRealmList()
           eligibleCouponSynergies=apiSegmentation?.eligibleCouponSynergies.orEmpty().toRealmList()
           notEligibleCouponSynergies=apiSegmentation?.notEligibleCouponSynergies.orEmpty().toRealmList()
           eligiblePostalCodes=apiSegmentation?.eligiblePostalCodes.orEmpty().toRealmList()
           notEligiblePostalCodes=apiSegmentation?.notEligiblePostalCodes.orEmpty().toRealmList()
        }
    }
    /**
     * Gives the same result as mapToSortingKmm for the other sorting response type: a null
     * position becomes 0 and a null day list becomes an empty RealmList.
     */
    fun mapToDomain(apiItem: ApiSortingResponse): GeneralSortingModel {
        return GeneralSortingModel().apply {
            position=apiItem.position ?: 0
            sortingPerDay=apiItem.sortingPerDay?.map { SortingMapper.mapToDomain(it) }.orEmpty().toRealmList()
        }
    }
}
