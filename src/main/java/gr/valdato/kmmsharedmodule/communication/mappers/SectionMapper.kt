/*
 * Maps section API responses onto SectionModel and its nested Realm models. mapToDomain is
 * overloaded per API type. The section overload calls the range, filter and cuisine-schedule
 * overloads for its children and passes its info to mapToDomain as well. Schedules are delegated
 * to SortingMapper. GeneralFilterMapper builds the filter, sorting and action models, and each of
 * those calls receives the whole section response. Missing strings become "", and missing shop
 * counts fall back to 0 and 10.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiModels.ApiKmmAttributedText
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCuisinesScheduleResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDiscoverFilterResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSectionRangeResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSectionResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiSectionSortingResponse
import gr.valdato.kmmsharedmodule.communication.domain.AttributedTextModel
import gr.valdato.kmmsharedmodule.communication.domain.BlockContentModel
import gr.valdato.kmmsharedmodule.communication.domain.BlockModel
import gr.valdato.kmmsharedmodule.db.models.CuisineDetailsModel
import gr.valdato.kmmsharedmodule.db.models.CuisinesScheduleModel
import gr.valdato.kmmsharedmodule.db.models.DiscoverFilterModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel
import gr.valdato.kmmsharedmodule.db.models.SectionRangeModel
import gr.valdato.kmmsharedmodule.db.models.SectionSortingMethodEnum
import gr.valdato.kmmsharedmodule.utils.enums.KmmBusinessTypeEnum

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList

object SectionMapper {
    fun mapToDomain(apiModel: ApiSectionResponse): SectionModel {
        return SectionModel().apply {
            title = apiModel.title ?: ""
            _id = apiModel.id ?: ""
            subtitle = apiModel.subtitle ?: ""
            buttonTitle = apiModel.buttonTitle ?: ""
            type = apiModel.type ?: ""
            minimumShopsNumber = apiModel.minimumShopsNumber?.toInt() ?: 0
            // With no limits given, a section spans 0 to 10 shops.
            maximumShopsNumber = apiModel.maximumShopsNumber?.toInt() ?: 10
            sortingMethod = apiModel.sortingMethod ?: SectionSortingMethodEnum.DEFAULT.value
            image = apiModel.image?.toKmmImageModel()
            smallImage = apiModel.smallImage?.toKmmImageModel()
            slug = apiModel.slug ?: ""
            businessVertical = apiModel.businessVertical
            // promoCampaigns takes precedence over shopCampaigns. Even an empty non-null
            // promoCampaigns list wins, and shopCampaigns is read only when promoCampaigns is
            // null.
            if(apiModel.promoCampaigns != null) {
                promoCampaigns.addAll(apiModel.promoCampaigns?.toMutableList()
                    ?: mutableListOf())
            }else if(apiModel.shopCampaigns != null) {
                promoCampaigns.addAll(apiModel.shopCampaigns?.toMutableList()
                    ?: mutableListOf())
            }
            // Shop IDs are appended to whatever the new model already holds. Null adds nothing.
            shopIds.addAll(apiModel.shopIds?.toMutableList() ?: mutableListOf())
            apiModel.ranges?.forEach {
                ranges.add(mapToDomain(it))
            }
            apiModel.filter?.let {
                filter = mapToDomain(it)
            }
            apiModel.info?.let {
                info = mapToDomain(it)
            }
            // shopViewType is overwritten only when present, otherwise the model's own default
            // stays.
            apiModel.shopViewType?.let {
                shopViewType = it
            }
            apiModel.cuisinesSchedule?.let {
                cuisinesSchedule.addAll(it.map { schedule -> mapToDomain(schedule) })
            }
            // All three general models are derived from the same whole response, not from single
            // fields.
            generalFilterModel = GeneralFilterMapper.mapToFilterKmm(apiModel)
            generalSortingModel = GeneralFilterMapper.mapToSortingKmm(apiModel)
            generalActionModel = GeneralFilterMapper.mapToActionKmm(apiModel)
        }
    }

    fun mapToDomain(apiModel: ApiSectionRangeResponse): SectionRangeModel {
        return SectionRangeModel().apply {
            // A missing bound becomes 0L. Unlike the reward dates, no toTimestampInMillis
            // conversion is applied here, so values are stored as received.
            beginDate = apiModel.beginDate?.toLong() ?: 0L
            endDate = apiModel.endDate?.toLong() ?: 0L
        }
    }

    fun mapToDomain(apiModel: ApiDiscoverFilterResponse): DiscoverFilterModel {
        return DiscoverFilterModel().apply {
            // A filter without a business vertical is treated as FOOD, using the enum's nameText.
            bussinessVertical = apiModel.businessVertical ?: KmmBusinessTypeEnum.FOOD.nameText
            quickFilters.addAll(apiModel.quickFilters ?: mutableListOf())
            cuisineIds.addAll(apiModel.cuisineIds ?: mutableListOf())
        }
    }

    fun mapToDomain(apiModel: ApiCuisinesScheduleResponse): CuisinesScheduleModel {
        return CuisinesScheduleModel().apply {
            // Clearing before adding makes the nested schedule replace, not extend, the list.
            apiModel.schedule?.let {
                schedule.clear()
                schedule.addAll(it.map { SortingMapper.mapToDomain(it) })
            }
            // Top-level days and time ranges replace any schedule given above
            if (apiModel.days != null && apiModel.timeRanges != null) {
                schedule.clear()
                // The top-level days and time ranges are wrapped in a fresh
                // ApiSectionSortingResponse so SortingMapper handles both shapes the same way. For
                // example, a nested schedule of three entries plus days and timeRanges ends with
                // one entry.
                val apiSchedule = ApiSectionSortingResponse()
                apiSchedule.days = apiModel.days
                apiSchedule.timeRanges = apiModel.timeRanges
                schedule.add(SortingMapper.mapToDomain(apiSchedule))
            }
            // Each cuisine entry becomes a CuisineDetailsModel, and a missing position becomes 0.
            // A null cuisines list adds nothing.
            cuisines.addAll(apiModel.cuisines?.map {
                CuisineDetailsModel().apply {
                    cuisineType.clear()
                    cuisineType.addAll(it.cuisineType?.toMutableList() ?: mutableListOf())
                    position = it.position?.toInt() ?: 0
                }
            } ?: mutableListOf())
        }
    }

    fun mapToDomain(apiModel: ApiKmmAttributedText): AttributedTextModel {
        // Blocks are collected into a RealmList before being assigned, so null blocks yields an
        // empty list rather than null.
        val list: RealmList<BlockModel> = realmListOf()
        apiModel.blocks?.forEach { block ->
            list.add(BlockModel().apply {
                type = block.type
                // A BlockContentModel is always created, even when block.data is null, in which
                // case text and level stay null.
                data = BlockContentModel().apply {
                    text = block.data?.text
                    level = block.data?.level
                }
            })
        }
        return AttributedTextModel().apply {
            blocks = list
        }
    }
}
