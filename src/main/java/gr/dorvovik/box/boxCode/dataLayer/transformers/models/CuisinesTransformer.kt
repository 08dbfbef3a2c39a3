/*
 * Builds a MajorCuisineModel from an ApiCuisineModel by copying fields one to one, sending nested
 * images through ImageModelTransformer. Missing id and name become empty through getOrEmpty.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCuisineModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.valdato.kmmsharedmodule.db.models.MajorCuisineModel
import gr.valdato.kmmsharedmodule.utils.getOrEmpty

class CuisinesTransformer {
    companion object {
        fun transform(apiModel: ApiCuisineModel): MajorCuisineModel {
            val cuisineModel = MajorCuisineModel()

            cuisineModel._id = apiModel._id.getOrEmpty()
            cuisineModel.name = apiModel.name.getOrEmpty()
            cuisineModel.parentCategoryId = apiModel.parent
            cuisineModel.position = apiModel.categoryIndex

            // Tile and collapsed images are set only when the API sends them; otherwise the model
            // keeps its own default.
            if (apiModel.tileImage != null) {
                cuisineModel.tileImage = ImageModelTransformer.transform(apiModel.tileImage)
            }

            if (apiModel.collapsedImage != null) {
                cuisineModel.collapsedImage = ImageModelTransformer.transform(apiModel.collapsedImage)
            }

            cuisineModel.filterImage = ImageModelTransformer.transform(apiModel.filterImage)
            // The API's mobile image becomes the hero image. Filter and hero images are
            // transformed with no null check.
            cuisineModel.heroImage = ImageModelTransformer.transform(apiModel.mobileImage)
            cuisineModel.title = apiModel.title
            // A missing enabled flag counts as enabled, so a cuisine is disabled only when the API
            // sends false.
            cuisineModel.isEnabled = apiModel.enabled ?: true
            cuisineModel.color = apiModel.color
            cuisineModel.textShadowColor = apiModel.textShadowColor

            return cuisineModel
        }
    }
}
