/*
 * Turns a discover-items API response into a KmmDiscoverItems domain object, mapping each category
 * list item by item into database models. Brands, chains, drinks and groupings go through the
 * private mapToEntity overloads, picked by parameter type. Tastes and cuisines are handed to
 * TasteModelMapper and CuisineMapper. Missing API fields are replaced with defaults rather than
 * left null where the model field needs a value.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiBrandResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiChainResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDiscoverItemsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiDrinkResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGroupingResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmDiscoverItems
import gr.valdato.kmmsharedmodule.db.models.BrandModel
import gr.valdato.kmmsharedmodule.db.models.ChainModel
import gr.valdato.kmmsharedmodule.db.models.DrinkModel
import gr.valdato.kmmsharedmodule.db.models.GroupingModel
import gr.valdato.kmmsharedmodule.utils.orFalse
import gr.valdato.kmmsharedmodule.utils.orTrue
import io.realm.kotlin.ext.toRealmDictionary

internal object DiscoverItemsMapper {

    /**
     * A category list that is null in the response becomes an empty list. Tastes and groupings use
     * mapNotNull, so entries their mappers return as null are dropped. Brands, chains, cuisines
     * and drinks keep exactly one model per API item.
     */
    fun mapToDomain(apiResponse: ApiDiscoverItemsResponse): KmmDiscoverItems {
        return KmmDiscoverItems(
            brands = apiResponse.brands?.map { mapToEntity(it) } ?: emptyList(),
            chains = apiResponse.chains?.map { mapToEntity(it) } ?: emptyList(),
            tastes = apiResponse.tastes?.mapNotNull { TasteModelMapper.toEntity(it) } ?: emptyList(),
            cuisines = apiResponse.cuisines?.map { CuisineMapper.mapToEntity(it) } ?: emptyList(),
            drinks = apiResponse.drinks?.map { mapToEntity(it) } ?: emptyList(),
            groupings = apiResponse.groupings?.mapNotNull { mapToEntity(it) } ?: emptyList()
        )
    }

    /**
     * Missing strings fall back through orEmpty, and position and numberOfRecentOrders fall back
     * to 0. Promoted falls back to false. The three image fields stay null when the response has
     * no image.
     */
    private fun mapToEntity(apiBrand: ApiBrandResponse): BrandModel {
        val eatingOutBrandModel = BrandModel()
        eatingOutBrandModel._id = apiBrand.id.orEmpty()
        eatingOutBrandModel.name = apiBrand.name.orEmpty()
        eatingOutBrandModel.image = apiBrand.image?.toKmmImageModel()
        eatingOutBrandModel.position = apiBrand.position ?: 0
        eatingOutBrandModel.cuisineId = apiBrand.cuisineId.orEmpty()
        eatingOutBrandModel.collapsedImage = apiBrand.collapsedImage?.toKmmImageModel()
        eatingOutBrandModel.backgroundColor = apiBrand.backGroundColor.orEmpty()
        eatingOutBrandModel.tagImage = apiBrand.tagImage?.toKmmImageModel()
        eatingOutBrandModel.textColor = apiBrand.textColor.orEmpty()
        eatingOutBrandModel.promoCampaignId = apiBrand.promoCampaignId.orEmpty()
        eatingOutBrandModel.numberOfRecentOrders = apiBrand.numberOfRecentOrders ?: 0
        eatingOutBrandModel.promoted = apiBrand.promoted.orFalse()

        return eatingOutBrandModel

    }

    private fun mapToEntity(apiBrand: ApiChainResponse): ChainModel {
        val chainsModel = ChainModel()
        chainsModel._id = apiBrand.id.orEmpty()
        chainsModel.name = apiBrand.name.orEmpty()
        chainsModel.image = apiBrand.image?.toKmmImageModel()
        // chainKey and enabled are copied as they are, with no default, unlike id, name and
        // position.
        chainsModel.chainKey = apiBrand.chainKey
        chainsModel.enabled = apiBrand.enabled
        chainsModel.position = apiBrand.position ?: 0

        return chainsModel

    }

    private fun mapToEntity(apiModel: ApiDrinkResponse): DrinkModel {
        val drinkModel = DrinkModel()
        drinkModel._id = apiModel.id.orEmpty()
        drinkModel.name = apiModel.name.orEmpty()
        drinkModel.drinkType = apiModel.drinkType
        drinkModel.synergyTitleValue = apiModel.synergyTitle
        // A missing visibleToApiBox counts as visible, because orTrue defaults to true. This is
        // the opposite default to promoted on brands.
        drinkModel.shouldAppearInTasteProfile = apiModel.visibleToApiBox.orTrue()
        drinkModel.label = apiModel.label.orEmpty()
        // The image is only assigned when present, so otherwise DrinkModel keeps whatever its own
        // default is.
        apiModel.image?.let { drinkModel.image = it.toKmmImageModel() }
        return drinkModel
    }

    private fun mapToEntity(apiModel: ApiGroupingResponse): GroupingModel? {
        // A grouping without a name is skipped, and mapToDomain's mapNotNull then removes it from
        // the result.
        if (apiModel.name == null) return null

        val groupingModel = GroupingModel()
        groupingModel.name = apiModel.name.orEmpty()

        apiModel.texts?.let {
            // Entries missing either key or text are dropped. toMap keeps the last value for a
            // repeated key, so with two entries keyed "a" the later one wins. The result is
            // converted into a Realm dictionary for the model.
            groupingModel.texts = it.mapNotNull { text ->
                if(text.key != null && text.text != null)
                    text.key!! to text.text!!
                else
                    null
            }.toMap().toRealmDictionary()
        }

        apiModel.colors?.let {
            // This follows the same rules as texts: incomplete key/color pairs are dropped, and
            // for a repeated key the last one wins.
            groupingModel.colors = it.mapNotNull { text ->
                if(text.key != null && text.color != null)
                    text.key!! to text.color!!
                else
                    null
            }.toMap().toRealmDictionary()
        }

        // Filter and sorting settings are both derived from the whole grouping response by
        // GeneralFilterMapper.
        groupingModel.generalFilterModel = GeneralFilterMapper.mapToFilterKmm(apiModel)
        groupingModel.generalSortingModel = GeneralFilterMapper.mapToSortingKmm(apiModel)

        return groupingModel
    }
}
