/*
 * Turns section API responses into SectionModel records and their nested range, filter,
 * cuisine-schedule and attributed-text models. The section entry point first checks the running
 * app version against the section's supported range and returns null when it is outside it.
 * Otherwise it copies fields with defaults and hands nested objects to the other mapToDomain
 * overloads. Schedule entries go to SortingMapper, and the filter, sorting and action models are
 * built from the whole response by GeneralFilterMapper. The overloads keep no state, so each call
 * builds fresh model objects.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.KmmCommunication
import gr.valdato.kmmsharedmodule.base.api.apiModels.ApiKmmAttributedText
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCuisinesScheduleResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiDiscoverFilterResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSectionRangeResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSectionResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiSectionSortingResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.AttributedTextModel
import gr.valdato.kmmsharedmodule.base.communication.domain.BlockContentModel
import gr.valdato.kmmsharedmodule.base.communication.domain.BlockModel
import gr.valdato.kmmsharedmodule.base.db.models.CuisineDetailsModel
import gr.valdato.kmmsharedmodule.base.db.models.CuisinesScheduleModel
import gr.valdato.kmmsharedmodule.base.db.models.DiscoverFilterModel
import gr.valdato.kmmsharedmodule.base.db.models.SectionModel
import gr.valdato.kmmsharedmodule.base.db.models.SectionRangeModel
import gr.valdato.kmmsharedmodule.base.db.models.SectionSortingMethodEnum
import gr.valdato.kmmsharedmodule.base.utils.enums.KmmBusinessTypeEnum
import gr.valdato.kmmsharedmodule.base.utils.versions.KmmVersionUtils
import io.realm.kotlin.ext.realmListOf

object SectionMapper {

    /**
     * Returns null for a section the current app version may not show, so callers must skip null
     * results.
     */
    fun mapToDomain(apiModel: ApiSectionResponse): SectionModel? {
        if (!KmmVersionUtils.isVersionSupported(KmmCommunication.environment.version, apiModel.minimumSupportedVersion, apiModel.maximumSupportedVersion))
            return null
        return SectionModel().apply {
            title = apiModel.title ?: ""
            _id = apiModel.id ?: ""
            subtitle = apiModel.subtitle ?: ""
            buttonTitle = apiModel.buttonTitle ?: ""
            type = apiModel.type ?: ""
            minimumShopsNumber = apiModel.minimumShopsNumber ?: 0
            // Without server values the shop count range defaults to 0..10.
            maximumShopsNumber = apiModel.maximumShopsNumber ?: 10
            sortingMethod = apiModel.sortingMethod ?: SectionSortingMethodEnum.DEFAULT.value
            image = apiModel.image?.toKmmImageModel()
            smallImage = apiModel.smallImage?.toKmmImageModel()
            slug = apiModel.slug ?: ""
            // promoCampaigns wins whenever it is non-null, even if empty; shopCampaigns is only
            // copied when promoCampaigns is absent, so the two are never merged.
            if (apiModel.promoCampaigns != null) promoCampaigns.addAll(ArrayList(apiModel.promoCampaigns ?: arrayListOf()))
            else if (apiModel.shopCampaigns != null) promoCampaigns.addAll(ArrayList(apiModel.shopCampaigns ?: arrayListOf()))
            shopIds.addAll(ArrayList(apiModel.shopIds ?: arrayListOf()))
            // Each range goes through the SectionRangeModel overload below, keeping server order.
            apiModel.ranges?.forEach { ranges.add(mapToDomain(it)) }
            apiModel.filter?.let { filter = mapToDomain(it) }
            apiModel.info?.let { info = mapToDomain(it) }
            apiModel.shopViewType?.let { shopViewType = it }
            apiModel.cuisinesSchedule?.let {
                cuisinesSchedule.addAll(it.map { schedule -> mapToDomain(schedule) })
            }
            // These three models are derived from the whole response, not from single fields, so
            // they see the same data the lines above used.
            generalFilterModel = GeneralFilterMapper.mapToFilterKmm(apiModel)
            generalSortingModel = GeneralFilterMapper.mapToSortingKmm(apiModel)
            generalActionModel = GeneralFilterMapper.mapToActionKmm(apiModel)
        }
    }

    fun mapToDomain(apiModel: ApiSectionRangeResponse): SectionRangeModel {
        return SectionRangeModel().apply {
            // Missing bounds become 0, so a range with no dates reads as beginning and ending at
            // 0.
            beginDate = apiModel.beginDate ?: 0
            endDate = apiModel.endDate ?: 0
        }
    }

    fun mapToDomain(apiModel: ApiDiscoverFilterResponse): DiscoverFilterModel {
        return DiscoverFilterModel().apply {
            // A section without a business vertical is treated as the FOOD vertical.
            bussinessVertical = apiModel.businessVertical ?: KmmBusinessTypeEnum.FOOD.nameText
            quickFilters.addAll(apiModel.quickFilters ?: arrayListOf())
            cuisineIds.addAll(apiModel.cuisineIds ?: arrayListOf())
        }
    }

    fun mapToDomain(apiModel: ApiCuisinesScheduleResponse): CuisinesScheduleModel {
        return CuisinesScheduleModel().apply {
            apiModel.schedule?.let {
                // Clearing before adding makes the list hold exactly the server entries, whatever
                // the new model starts with.
                schedule.clear()
                schedule.addAll(it.map { sorting -> SortingMapper.mapToDomain(sorting) })
            }
            // Flat days/time ranges replace any schedule list with a single entry
            if (apiModel.days != null && apiModel.timeRanges != null) {
                schedule.clear()
                schedule.add(SortingMapper.mapToDomain(ApiSectionSortingResponse().apply {
                    days = apiModel.days
                    timeRanges = apiModel.timeRanges
                }))
            }
            // Each cuisine keeps its server position, defaulting to 0, so several unpositioned
            // cuisines tie at 0; a null cuisines list adds none.
            cuisines.addAll(ArrayList<CuisineDetailsModel>(apiModel.cuisines
                ?.map {
                    CuisineDetailsModel().apply {
                        cuisineType.clear()
                        cuisineType.addAll(ArrayList(it.cuisineType ?: arrayListOf()))
                        position = it.position ?: 0 }
                } ?: arrayListOf()))
        }
    }

    /**
     * Copies each block's type, text and level in order into a Realm list; a block with null data
     * still gets a BlockContentModel whose text and level are null.
     */
    fun mapToDomain(apiModel: ApiKmmAttributedText): AttributedTextModel {
        val allBlocks = realmListOf<BlockModel>().apply {
            // map is used only to walk the blocks; add is called for each one and the mapped
            // result is discarded.
            apiModel.blocks?.map {
                add(
                    with(it) {
                        BlockModel().apply {
                            type = it.type
                            data = BlockContentModel().apply {
                                text = it.data?.text
                                level = it.data?.level
                            }
                        }
                    }
                )
            }
        }
        return AttributedTextModel().apply {
            blocks = allBlocks
        }
    }
}
