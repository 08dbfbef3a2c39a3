/*
 * Holds the overloads that turn API section pieces into their stored models: discover filters,
 * attributed text, daily time ranges and section ranges. Each overload builds a fresh model and
 * fills missing API values with fixed defaults. SortingModelTransformer reuses the daily time
 * range overload for each range of a day.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiDailyTimeRange
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiDiscoverFilter
import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiSectionRange
import gr.valdato.kmmsharedmodule.api.apiModels.ApiKmmAttributedText
import gr.valdato.kmmsharedmodule.communication.domain.AttributedTextModel
import gr.valdato.kmmsharedmodule.communication.domain.BlockContentModel
import gr.valdato.kmmsharedmodule.communication.domain.BlockModel
import gr.valdato.kmmsharedmodule.db.models.DailyTimeRangeModel
import gr.valdato.kmmsharedmodule.db.models.DiscoverFilterModel
import gr.valdato.kmmsharedmodule.db.models.SectionRangeModel

import io.realm.kotlin.ext.realmListOf

object SectionsTransformer {
    fun transform(apiModel: ApiDiscoverFilter): DiscoverFilterModel {
        return DiscoverFilterModel().also { model ->
            model.bussinessVertical = apiModel.businessVertical ?: "food"
            model.quickFilters.addAll(apiModel.quickFilters ?: ArrayList())
            model.cuisineIds.addAll(apiModel.cuisineIds ?: ArrayList())
        }
    }

    fun transform(apiModel: ApiKmmAttributedText): AttributedTextModel {
        return AttributedTextModel().apply {
            // blocks is replaced by a new list holding one BlockModel per API block, in API order,
            // and a null block list gives an empty list. A block with no data is still kept, with
            // both text and level left null.
            blocks =  realmListOf<BlockModel>().apply {
                addAll(
                    apiModel.blocks?.map {
                        BlockModel().apply {
                            type = it.type
                            data= BlockContentModel().apply {
                                text = it.data?.text
                                level = it.data?.level
                            }
                        }
                    } ?: arrayListOf()
                )
            }

        }
    }


    fun transform(apiModel: ApiDailyTimeRange): DailyTimeRangeModel {
        return DailyTimeRangeModel().also { model ->
            model.startHour = apiModel.startHour ?: 0
            model.startMinute = apiModel.startMinute ?: 0
            model.endHour = apiModel.endHour ?: 0
            model.endMinute = apiModel.endMinute ?: 0
            model.position = apiModel.position ?: 0
        }
    }

    fun transform(apiModel: ApiSectionRange): SectionRangeModel {
        // Missing range bounds become 0L, as in the shared module's section mapper.
        return SectionRangeModel().also { model ->
            model.beginDate = apiModel.beginDate ?: 0L
            model.endDate = apiModel.endDate ?: 0L
        }
    }
}
