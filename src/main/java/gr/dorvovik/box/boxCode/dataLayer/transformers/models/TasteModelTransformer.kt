/*
 * Converts an ApiTasteModel into a TasteModel through a single companion function. A missing id or
 * name becomes an empty string, and enabled and position are copied as they are.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiTasteModel
import gr.dorvovik.box.boxCode.dataLayer.transformers.responses.ImageModelTransformer
import gr.valdato.kmmsharedmodule.db.models.TasteModel

class TasteModelTransformer {

    companion object {

        fun transform(apiModel: ApiTasteModel): TasteModel {

            val tasteModel = TasteModel()

            tasteModel._id = apiModel._id ?: ""
            tasteModel.name = apiModel.name ?: ""
            tasteModel.enabled = apiModel.enabled
            tasteModel.position = apiModel.position
            // The image is converted only when present. Otherwise TasteModel keeps its default
            // image.
            apiModel.image?.let { tasteModel.image = ImageModelTransformer.transform(it) }

            return tasteModel
        }
    }

}
