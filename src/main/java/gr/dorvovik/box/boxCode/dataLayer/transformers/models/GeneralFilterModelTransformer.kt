/*
 * Builds a fresh GeneralFilterModel from an ApiGeneralFilterModel in one pass. It copies the flags
 * and dates and refills every list from its API counterpart. Optional API values are handled two
 * ways: the dates and displayDaasShops are written only when present, while a null shopCampaigns
 * list or postal-code list becomes empty. Time ranges are the only list converted element by
 * element, through SectionsTransformer; the other lists take the API elements as they are.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiGeneralFilterModel
import gr.valdato.kmmsharedmodule.db.models.GeneralFilterModel
import io.realm.kotlin.ext.toRealmList

class GeneralFilterModelTransformer {
    companion object {
        fun transform(apiModel: ApiGeneralFilterModel): GeneralFilterModel {

            val model = GeneralFilterModel()

            // A null beginDate or endDate is skipped, so the field keeps whatever value
            // GeneralFilterModel starts with.
            apiModel.beginDate?.let {
                 model.beginDate = it
            }
            apiModel.endDate?.let {
                model.endDate = it
            }
            model.available = apiModel.available
            model.enabled = apiModel.enabled

            // displayDaasShops is assigned only when the API sends a value; when it is absent, the
            // model's initial value stays.
            if (apiModel.displayDaasShops != null) {
                model.displayDaasShops = apiModel.displayDaasShops ?: false
            }

            model.limitResultsToDaas = apiModel.limitResultsToDaas
            model.visibleOnlyWhenShopsFound = apiModel.visibleOnlyWhenShopsFound

            model.displayNewShops = apiModel.displayNewShops
            model.displayPopularBrands = apiModel.displayPopularBrands

            model.displayRecentOrderShops = apiModel.displayRecentOrderShops
            // Each list is cleared before addAll, so it ends up holding exactly the API entries in
            // API order, even if the new model starts with elements.
            model.enabledOnTimeRanges.clear()
            model.enabledOnTimeRanges.addAll(apiModel.enabledOnTimeRanges.map { SectionsTransformer.transform(it) })

            model.enabledOnWeekDays.clear()
            model.enabledOnWeekDays.addAll(apiModel.enabledOnWeekDays)

            model.segments.clear()
            model.segments.addAll(apiModel.segments)

            model.notEligibleForSegments.clear()
            model.notEligibleForSegments.addAll(apiModel.notEligibleForSegments)
            model.shops.clear()
            model.shops.addAll(apiModel.shops)
            model.ineligibleShops.clear()
            model.ineligibleShops.addAll(apiModel.ineligibleShops)
            model.cuisines.clear()
            model.cuisines.addAll(apiModel.cuisines)

            model.primaryOrSecondaryCuisines.clear()
            model.primaryOrSecondaryCuisines.addAll(apiModel.primaryOrSecondaryCuisines)
            model.chains.clear()
            model.chains.addAll(apiModel.chains)

            model.shopCampaigns.clear()
            // A missing shopCampaigns list yields an empty list instead of failing.
            model.shopCampaigns.addAll(apiModel.shopCampaigns ?: ArrayList())

            model.offerKinds.clear()
            model.offerKinds.addAll(apiModel.offerKinds)

            model.shopGroups.clear()
            model.shopGroups.addAll(apiModel.shopGroups)

            model.tagIds.clear()
            model.tagIds.addAll(apiModel.tagIds)

            model.groupings.clear()
            model.groupings.addAll(apiModel.groupings)

            model.eligibleCouponSynergies.clear()
            model.eligibleCouponSynergies.addAll(apiModel.eligibleCouponSynergies)

            model.notEligibleCouponSynergies.clear()
            model.notEligibleCouponSynergies.addAll(apiModel.notEligibleCouponSynergies)

            // Postal-code lists are replaced by new RealmLists rather than cleared and refilled; a
            // null list from the API gives an empty one.
            model.eligiblePostalCodes = (apiModel.eligiblePostalCodes ?: emptyList()).toRealmList()
            model.notEligiblePostalCodes = (apiModel.notEligiblePostalCodes ?: emptyList()).toRealmList()
            return model
        }
    }
}
