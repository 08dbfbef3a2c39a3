/*
 * Maps an API taste, as used per item by GetItemsResponseTransformer, to TasteModel. A null id or
 * name becomes an empty string, and the image is converted by ImageModelTransformer.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiTasteModel
import gr.valdato.kmmsharedmodule.db.models.TasteModel

object TasteModelTransformer {
    fun transform(apiModel: ApiTasteModel): TasteModel = TasteModel().apply {
        this._id = apiModel._id ?: ""
        this.name = apiModel.name ?: ""
        this.image = ImageModelTransformer.transform(apiModel.image)
        this.position = apiModel.position
        this.enabled = apiModel.enabled
    }
}
