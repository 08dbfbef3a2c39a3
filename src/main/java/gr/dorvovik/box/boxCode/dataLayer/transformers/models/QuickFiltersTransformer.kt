/*
 * Turns an ApiQuickFilter into a QuickFilterModel, or returns null when the filter's Android
 * version range excludes the version string checked here. Plain fields are copied with orEmpty
 * defaults. Several values have a primary API field and a fallback field, and a when block picks
 * the first non-null one. Lists are appended into the model's own collections, and nested items go
 * through the section, sorting and image transformers. The general filter, sorting and action
 * models are each built from the whole API object.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiQuickFilter
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.dorvovik.box.boxCode.utils.Utilities
import gr.valdato.kmmsharedmodule.db.models.QuickFilterModel

class QuickFiltersTransformer {
    companion object {
        fun transform(apiModel: ApiQuickFilter): QuickFilterModel? {
            val quickFilterModel = QuickFilterModel()

            // Only the Android bound is read. A missing minimum becomes an empty string while a
            // missing maximum stays null, and both go as they are to Utilities.isVersionSupported.
            val minSupportedAndroidVersion = apiModel.minimumSupportedVersion?.android.orEmpty()
            val maxSupportedAndroidVersion = apiModel.maximumSupportedVersion?.android

            // Filters not meant for this app version are dropped
            if (!Utilities.isVersionSupported("5.8.6", minSupportedAndroidVersion, maxSupportedAndroidVersion))
                return null

            quickFilterModel.id = apiModel._id.orEmpty()
            quickFilterModel.type = apiModel.type.orEmpty()
            quickFilterModel.visibleInMainView = apiModel.visibleInMainView
            quickFilterModel.showBadge = apiModel.showBadge
            quickFilterModel.slug = apiModel.slug.orEmpty()
            quickFilterModel.title = apiModel.title.orEmpty()
            when {
                // The main view image prefers mainViewImage and falls back to mainViewMobileImage.
                // If both are null, the model keeps its default.
                apiModel.mainViewImage != null -> quickFilterModel.mainViewImage = ImageModelTransformer.transform(apiModel.mainViewImage)
                apiModel.mainViewMobileImage != null -> quickFilterModel.mainViewImage = ImageModelTransformer.transform(apiModel.mainViewMobileImage)
            }

            when {
                // For example, shopsLimit 10 with minimumShopsNumber 3 gives 10, and shopsLimit
                // null with minimumShopsNumber 3 gives 3. When both are null the field is left
                // untouched.
                apiModel.shopsLimit != null -> quickFilterModel.shopsLimit = apiModel.shopsLimit ?: 0
                apiModel.minimumShopsNumber != null -> quickFilterModel.shopsLimit = apiModel.minimumShopsNumber ?: 0
            }

            when {
                apiModel.mainViewPosition != null -> quickFilterModel.mainViewPosition = apiModel.mainViewPosition ?: 0
                apiModel.mainViewDefaultPosition != null -> quickFilterModel.mainViewPosition = apiModel.mainViewDefaultPosition ?: 0
            }

            when {
                apiModel.image != null -> quickFilterModel.image = ImageModelTransformer.transform(apiModel.image)
                apiModel.mobileImage != null -> quickFilterModel.image = ImageModelTransformer.transform(apiModel.mobileImage)
            }

            apiModel.tasteIds?.also {
                quickFilterModel.tasteIds.addAll(it)
            }

            apiModel.ranges?.forEach {
                quickFilterModel.ranges.add(SectionsTransformer.transform(it))
            }

            when {
                // Shop campaigns are used only when promoCampaigns is null, and they go into the
                // same promoCampaigns list.
                apiModel.promoCampaigns != null -> apiModel.promoCampaigns?.also {
                    quickFilterModel.promoCampaigns.addAll(it)
                }

                apiModel.shopCampaigns != null -> apiModel.shopCampaigns?.also {
                    quickFilterModel.promoCampaigns.addAll(it)
                }
            }

            apiModel.shopIds?.also {
                quickFilterModel.shopIds.addAll(it)
            }
            apiModel.offerTypes?.also {
                quickFilterModel.offerTypes.addAll(it)
            }

            when {
                // Per-day sorting entries are read only when mainViewSorting is null. In either
                // case each entry is converted and appended to mainViewSorting.
                apiModel.mainViewSorting != null -> apiModel.mainViewSorting?.forEach {
                    quickFilterModel.mainViewSorting.add(SortingModelTransformer.transform(it))
                }

                apiModel.mainViewSortingPerDay != null -> apiModel.mainViewSortingPerDay?.forEach {
                    quickFilterModel.mainViewSorting.add(SortingModelTransformer.transform(it))
                }
            }

            // These three builders receive the full API object rather than the fields set above,
            // so they work from the raw values.
            quickFilterModel.generalFilterModel = GeneralFilterModelTransformer.transform(apiModel)

            quickFilterModel.generalSortingModel = GeneralSortingModelTransformer.transform(apiModel)

            quickFilterModel.generalActionModel = GeneralActionModelTransformer.transform(apiModel)

            return quickFilterModel
        }
    }
}
