/*
 * Converts a quick filter API response into a Realm-backed QuickFilterModel. It returns nothing
 * when the response is null or outside the supported version range. Several fields have a primary
 * and a fallback source in the response, and the fallback is read only when the primary is null.
 * Nested ranges and sortings are delegated to SectionMapper and SortingMapper. The filter, sorting
 * and action submodels come from GeneralFilterMapper, which reads the whole response.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiQuickFilterResponse
import gr.valdato.kmmsharedmodule.base.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.versions.KmmVersionUtils
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList

object QuickFilterMapper {
    /**
     * Returns null for missing input or when the version bounds exclude the running version, using
     * the same gate as the promo campaign mapper.
     */
    fun mapToDomain(apiModel: ApiQuickFilterResponse?): QuickFilterModel? {
        if (apiModel == null) return null
        if (!KmmVersionUtils.isVersionSupported(
                versionName = KmmCommunication.environment.version,
                minimumSupportedVersion = apiModel.minimumSupportedVersion,
                maximumSupportedVersion = apiModel.maximumSupportedVersion
            )) return null
        val model = QuickFilterModel()
        model.id = apiModel.id ?: ""
        model.type = apiModel.type ?: ""
        model.visibleInMainView = apiModel.visibleInMainView.orFalse()
        model.showBadge = apiModel.showBadge.orFalse()

        model.slug = apiModel.slug ?: ""
        model.title = apiModel.title ?: ""
        // Each of these pairs prefers the first field and reads the second only when the first is
        // null. When both are null the model keeps its initial value; for example, shopsLimit null
        // with minimumShopsNumber 5 gives 5.
        if (apiModel.mainViewImage != null) {
            model.mainViewImage = apiModel.mainViewImage.toKmmImageModel()
        } else if (apiModel.mainViewMobileImage != null) {
            model.mainViewImage = apiModel.mainViewMobileImage.toKmmImageModel()
        }
        if (apiModel.shopsLimit != null) {
            model.shopsLimit = apiModel.shopsLimit
        } else if (apiModel.minimumShopsNumber != null) {
            model.shopsLimit = apiModel.minimumShopsNumber
        }
        if (apiModel.mainViewPosition != null) {
            model.mainViewPosition = apiModel.mainViewPosition
        } else if (apiModel.mainViewDefaultPosition != null) {
            model.mainViewPosition = apiModel.mainViewDefaultPosition
        }
        if (apiModel.image != null) {
            model.image = apiModel.image.toKmmImageModel()
        } else if (apiModel.mobileImage != null) {
            model.image = apiModel.mobileImage.toKmmImageModel()
        }
        // List fields are always assigned, as empty Realm lists when the response omits them.
        model.tasteIds = (apiModel.tasteIds ?: listOf()).toRealmList()
        model.ranges = (apiModel.ranges ?: listOf()).map { SectionMapper.mapToDomain(it) }.toRealmList()
        if (apiModel.promoCampaigns != null) {
            model.promoCampaigns = apiModel.promoCampaigns.toRealmList()
        } else if (apiModel.shopCampaigns != null) {
            model.promoCampaigns = apiModel.shopCampaigns.toRealmList()
        }
        model.shopIds = (apiModel.shopIds ?: listOf()).toRealmList()
        model.offerTypes = (apiModel.offerTypes ?: listOf()).toRealmList()

        // Unlike the other fallback pairs, sorting is always assigned. Per-day sorting is used
        // only when mainViewSorting is null, and an empty list is used when both are missing.
        model.mainViewSorting = if (apiModel.mainViewSorting != null) {
            apiModel.mainViewSorting.map { SortingMapper.mapToDomain(it) }.toRealmList()
        } else if (apiModel.mainViewSortingPerDay != null) {
            apiModel.mainViewSortingPerDay.map { SortingMapper.mapToDomain(it) }.toRealmList()
        } else {
            realmListOf()
        }

        // These three mappers are given the whole response rather than a single field.
        model.generalFilterModel = GeneralFilterMapper.mapToFilterKmm(apiModel)
        model.generalSortingModel = GeneralFilterMapper.mapToSortingKmm(apiModel)
        model.generalActionModel = GeneralFilterMapper.mapToActionKmm(apiModel)
        return model
    }
}
