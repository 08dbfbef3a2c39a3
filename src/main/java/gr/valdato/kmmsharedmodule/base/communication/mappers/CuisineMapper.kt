/*
 * Turns API cuisine responses into database models in two shapes. mapToEntity builds a flat
 * MajorCuisineModel. toEntity builds a CuisineModel and calls itself on each child to build a
 * tree. Both default a missing id and key to "". They differ on name, which only mapToEntity
 * defaults, and on the enabled default: toEntity uses an elvis on true, while mapToEntity calls
 * orTrue.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiCuisineResponse
import gr.valdato.kmmsharedmodule.base.db.models.CuisineModel
import gr.valdato.kmmsharedmodule.base.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.base.utils.ILogger
import gr.valdato.kmmsharedmodule.base.utils.orTrue

object CuisineMapper {

    /**
     * Children are ignored here, so the result never has subcategories.
     */
    fun mapToEntity(apiModel: ApiCuisineResponse): MajorCuisineModel {
        val model = MajorCuisineModel()
        model._id = apiModel.id ?: ""
        model.key = apiModel.key ?: ""
        model.name = apiModel.name ?: ""

        // The API's parent and parentCategoryId go into two separate parent fields, and
        // categoryIndex becomes position.
        model.parentCategoryId = apiModel.parent
        model.parentCategoryIdforFoodShops = apiModel.parentCategoryId
        model.position = apiModel.categoryIndex

        model.tileImage = apiModel.tileImage?.toKmmImageModel()
        model.collapsedImage = apiModel.collapsedImage?.toKmmImageModel()
        model.filterImage = apiModel.filterImage?.toKmmImageModel()
        // The hero image is taken from the API's mobileImage.
        model.heroImage = apiModel.mobileImage?.toKmmImageModel()
        model.title = apiModel.title

        model.enabled = orTrue(apiModel.enabled)
        model.color = apiModel.color
        model.textShadowColor = apiModel.textShadowColor
        model.businessVertical = apiModel.businessVertical ?: ""

        return model
    }

    /**
     * The same collectionType is handed to every recursive call, so the whole subtree shares the
     * root's value.
     */
    fun toEntity(apiModel: ApiCuisineResponse, collectionType: Int? = null): CuisineModel {
        val model = CuisineModel()
        model._id = apiModel.id ?: ""
        model.key = apiModel.key ?: ""
        model.name = apiModel.name
        model.parentCategoryId = apiModel.parent
        model.parentCategoryIdForFoodShops = apiModel.parentCategoryId
        model.position = apiModel.categoryIndex
        model.categoryIndex = apiModel.categoryIndex
        model.tileImage = apiModel.tileImage?.toKmmImageModel()
        model.collapsedImage = apiModel.collapsedImage?.toKmmImageModel()
        model.filterImage = apiModel.filterImage?.toKmmImageModel()
        model.heroImage = apiModel.mobileImage?.toKmmImageModel()
        model.title = apiModel.title
        // A null enabled flag is stored as true.
        model.enabled = apiModel.enabled?: true
        model.color = apiModel.color
        model.textShadowColor = apiModel.textShadowColor
        model.collectionType = collectionType
        model.supermarketGroup = apiModel.supermarketGroup
        if (apiModel.children != null && apiModel.children?.isNotEmpty() == true) {
            // One try wraps the whole loop. If a child is null or its mapping throws, the loop
            // stops: children added before it stay, later ones are dropped, the error is logged,
            // and the parent is still returned. Failures among a child's own children are caught
            // inside that child's call and do not stop this loop.
            try {
                for (apiSubCategory in apiModel.children!!) {
                    val subCategory = toEntity(apiSubCategory!!, collectionType)
                    model.subCategories.add(subCategory)
                }
            } catch (e: Exception) {
                ILogger.e("CuisineMapper", e)
            }
        }

        return model
    }

}
