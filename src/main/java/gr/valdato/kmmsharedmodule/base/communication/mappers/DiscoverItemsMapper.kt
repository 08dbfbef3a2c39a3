/*
 * Converts a discover-items API response into a KmmDiscoverItems that holds database model objects
 * for brands, chains, tastes, cuisines and drinks. mapToDomain is the only public entry point. It
 * maps each list with one of the private overloaded mapToEntity functions, which Kotlin picks by
 * the element's response type, and it hands cuisines to CuisineMapper. A missing list becomes an
 * empty mutable list, so none of the five lists in the result is null.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiBrandResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiChainResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiDiscoverItemsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiDrinkResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTasteResponse
import gr.valdato.kmmsharedmodule.base.communication.domain.KmmDiscoverItems
import gr.valdato.kmmsharedmodule.base.db.models.BrandModel
import gr.valdato.kmmsharedmodule.base.db.models.ChainModel
import gr.valdato.kmmsharedmodule.base.db.models.DrinkModel
import gr.valdato.kmmsharedmodule.base.db.models.TasteModel
import gr.valdato.kmmsharedmodule.base.utils.orFalse
import gr.valdato.kmmsharedmodule.base.utils.orTrue

object DiscoverItemsMapper {
    /**
     * Missing text fields become empty strings, and a missing position or recent-order count
     * becomes 0; images stay null when the response has none.
     */
    private fun mapToEntity(apiBrand: ApiBrandResponse): BrandModel {
        return BrandModel().also {
            it._id = apiBrand.id.orEmpty()
            it.name = apiBrand.name.orEmpty()
            it.image = apiBrand.image?.toKmmImageModel()
            it.position = apiBrand.position ?: 0
            it.cuisineId = apiBrand.cuisineId.orEmpty()
            it.collapsedImage = apiBrand.collapsedImage?.toKmmImageModel()
            it.backgroundColor = apiBrand.backGroundColor.orEmpty()
            it.tagImage = apiBrand.tagImage?.toKmmImageModel()
            it.textColor = apiBrand.textColor.orEmpty()
            it.promoCampaignId = apiBrand.promoCampaignId.orEmpty()
            it.numberOfRecentOrders = apiBrand.numberOfRecentOrders ?: 0
            it.promoted = apiBrand.promoted.orFalse()
        }
    }

    /**
     * Arguments are positional in the order brands, chains, tastes, cuisines, drinks, and each
     * list keeps the response's element order.
     */
    fun mapToDomain(apiResponse: ApiDiscoverItemsResponse): KmmDiscoverItems {
        return KmmDiscoverItems(
            apiResponse.brands?.map {
                mapToEntity(it)
            }.orEmpty().toMutableList(),
            apiResponse.chains?.map {
                mapToEntity(it)
            }.orEmpty().toMutableList(),
            apiResponse.tastes?.map {
                mapToEntity(it)
            }.orEmpty().toMutableList(),
            apiResponse.cuisines?.map {
                CuisineMapper.mapToEntity(it)
            }.orEmpty().toMutableList(),
            apiResponse.drinks?.map {
                mapToEntity(it)
            }.orEmpty().toMutableList(),
        )
    }

    private fun mapToEntity(apiBrand: ApiChainResponse): ChainModel {
        return ChainModel().also {
            it._id = apiBrand.id.orEmpty()
            it.name = apiBrand.name.orEmpty()
            it.image = apiBrand.image?.toKmmImageModel()
            // chainKey and enabled are copied as they are, while position falls back to 0 as it
            // does for brands.
            it.chainKey = apiBrand.chainKey
            it.enabled = apiBrand.enabled
            it.position = apiBrand.position ?: 0
        }
    }

    private fun mapToEntity(apiModel: ApiTasteResponse): TasteModel {
        return TasteModel().also { model ->
            model._id = apiModel.id.orEmpty()
            model.name = apiModel.name.orEmpty()
            model.image = apiModel.image?.toKmmImageModel()
            // Unlike brands and chains, a taste's position and enabled flag are copied with no
            // default.
            model.position = apiModel.position
            model.enabled = apiModel.enabled
        }
    }

    private fun mapToEntity(apiModel: ApiDrinkResponse) = DrinkModel().also {
        it._id = apiModel.id.orEmpty()
        it.name = apiModel.name.orEmpty()
        it.drinkType = apiModel.drinkType
        it.synergyTitleValue = apiModel.synergyTitle
        // The taste-profile flag is filled from visibleToApiBox through orTrue.
        it.shouldAppearInTasteProfile = apiModel.visibleToApiBox.orTrue()
        it.label = apiModel.label.orEmpty()
        // The image is assigned only when present, so a drink without one keeps whatever image
        // DrinkModel starts with.
        apiModel.image?.let { image ->
            it.image = image.toKmmImageModel()
        }
    }
}
