/*
 * Turns a quick-filter API response into a QuickFilterModel. It returns null for missing input or
 * when the response's version range excludes the running app version. Several model fields can be
 * fed from two response fields. Each when block takes the first non-null one and leaves the
 * model's default in place when both are absent. List fields are always assigned, with an empty
 * Realm list for a missing response list, and GeneralFilterMapper builds the filter, sorting and
 * action sub-models from the whole response.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiQuickFilterResponse
import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.versions.KmmVersionUtils
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList

object QuickFilterMapper {

    fun mapToDomain(apiModel: ApiQuickFilterResponse?): QuickFilterModel? {
        if (apiModel == null)
            return null

        if (!KmmVersionUtils.isVersionSupported(KmmCommunication.environment.version,
                apiModel.minimumSupportedVersion, apiModel.maximumSupportedVersion))
            return null

        val model = QuickFilterModel().apply {
            id = apiModel.id ?: ""
            type = apiModel.type ?: ""
            visibleInMainView = apiModel.visibleInMainView.orFalse()
            showBadge = apiModel.showBadge.orFalse()
            slug = apiModel.slug ?: ""
            title = apiModel.title ?: ""
            // With mainViewImage absent and mainViewMobileImage present, the mobile image is used.
            // When both are present, the mobile one is ignored.
            when {
                apiModel.mainViewImage != null -> {
                    mainViewImage = apiModel.mainViewImage.toKmmImageModel()
                }
                apiModel.mainViewMobileImage != null -> {
                    mainViewImage = apiModel.mainViewMobileImage.toKmmImageModel()
                }
            }

            when {
                // shopsLimit takes precedence over minimumShopsNumber, so a response with only
                // minimumShopsNumber = 5 gives shopsLimit 5.
                apiModel.shopsLimit != null -> {
                    shopsLimit = apiModel.shopsLimit
                }
                apiModel.minimumShopsNumber != null -> {
                    shopsLimit = apiModel.minimumShopsNumber
                }
            }

            when {
                apiModel.mainViewPosition != null -> {
                    mainViewPosition = apiModel.mainViewPosition
                }
                apiModel.mainViewDefaultPosition != null -> {
                    mainViewPosition = apiModel.mainViewDefaultPosition
                }
            }

            when {
                apiModel.image != null -> {
                    image = apiModel.image.toKmmImageModel()
                }
                apiModel.mobileImage != null -> {
                    image = apiModel.mobileImage.toKmmImageModel()
                }
            }

            tasteIds = (apiModel.tasteIds ?: listOf()).toRealmList()

            // Each range is converted through SectionMapper, keeping response order.
            ranges = (apiModel.ranges ?: listOf()).map {
                SectionMapper.mapToDomain(it)
            }.toRealmList()

            when {
                apiModel.promoCampaigns != null -> {
                    promoCampaigns = apiModel.promoCampaigns.toRealmList()
                }
                apiModel.shopCampaigns != null -> {
                    promoCampaigns = apiModel.shopCampaigns.toRealmList()
                }
            }

            shopIds = (apiModel.shopIds ?: listOf()).toRealmList()

            offerTypes = (apiModel.offerTypes ?: listOf()).toRealmList()



            // Unlike the when blocks above, this chain assigns in every branch. So mainViewSorting
            // becomes an empty list, not the model default, when neither sorting source is
            // present.
            mainViewSorting = if (apiModel.mainViewSorting != null) {
                apiModel.mainViewSorting.map {
                    SortingMapper.mapToDomain(it)
                }.toRealmList()
            } else if (apiModel.mainViewSortingPerDay != null) {
                apiModel.mainViewSortingPerDay.map {
                    SortingMapper.mapToDomain(it)
                }.toRealmList()
            } else {
                realmListOf()
            }
            // These three calls receive the raw response, not the model being built, so they do
            // not see the fallbacks applied above.
            generalFilterModel = GeneralFilterMapper.mapToFilterKmm(apiModel)
            generalSortingModel = GeneralFilterMapper.mapToSortingKmm(apiModel)
            generalActionModel = GeneralFilterMapper.mapToActionKmm(apiModel)
        }
        return model
    }
}
