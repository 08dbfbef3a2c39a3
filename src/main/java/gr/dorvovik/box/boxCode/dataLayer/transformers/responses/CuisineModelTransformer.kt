/*
 * Converts an API product category and all its nested children into a CuisineModel tree. It calls
 * itself for each child and passes the same collection type down, so every level shares it.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductCategoryModel
import gr.valdato.kmmsharedmodule.db.models.CuisineModel
import gr.valdato.kmmsharedmodule.utils.orTrue

object CuisineModelTransformer {

    fun transformShopCuisine(
        apiModel: ApiProductCategoryModel,
        collectionType: Int? = null
    ): CuisineModel {
        val model = CuisineModel()
        model._id = apiModel.id ?: ""
        model.key = apiModel.key ?: ""
        model.name = apiModel.name
        model.parentCategoryId = apiModel.parent
        model.parentCategoryIdForFoodShops = apiModel.parentCategoryId
        // Both position and categoryIndex are taken from the API categoryIndex, defaulting to 0
        // when it is absent.
        model.position = apiModel.categoryIndex ?: 0
        model.categoryIndex = apiModel.categoryIndex ?: 0
        // orTrue makes a missing enabled flag count as enabled.
        model.enabled = apiModel.enabled.orTrue()
        model.collectionType = collectionType
        model.supermarketGroup = apiModel.supermarketGroup
        // The recursion goes as deep as the API nesting. For example, a root with two children,
        // each of which has one child, yields four nested models below the root.
        apiModel.children?.forEach { subcategory ->
            model.subCategories.add(transformShopCuisine(subcategory, collectionType))
        }
        return model
    }
}
