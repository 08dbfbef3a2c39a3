/*
 * Builds a database MajorCuisineModel from an API cuisine response. It creates an empty entity and
 * sets each field in turn, turning an absent id, key, name or businessVertical into an empty
 * string and an absent categoryIndex into 0.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiCuisineResponse
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel

internal object CuisineMapper {
    fun mapToEntity(apiModel: ApiCuisineResponse): MajorCuisineModel {
        val cuisineEntity = MajorCuisineModel()

        cuisineEntity._id = apiModel.id.orEmpty()
        cuisineEntity.key = apiModel.key.orEmpty()
        cuisineEntity.name = apiModel.name.orEmpty()
        // The API's parent and parentCategoryId go to two separate entity fields and may both stay
        // null.
        cuisineEntity.parentCategoryId = apiModel.parent
        cuisineEntity.parentCategoryIdforFoodShops = apiModel.parentCategoryId
        cuisineEntity.position = apiModel.categoryIndex ?: 0
        // The image is converted with AssetMapper only when one is present.
        cuisineEntity.image = apiModel.image?.let { with(AssetMapper) { it.mapToEntity() } }
        cuisineEntity.title = apiModel.title
        cuisineEntity.businessVertical = apiModel.businessVertical.orEmpty()

        return cuisineEntity
    }
}
