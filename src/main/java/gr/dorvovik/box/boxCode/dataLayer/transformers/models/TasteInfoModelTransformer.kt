/*
 * Maps an ApiTasteInfoModel to a TasteInfoModel, taking only the tag id, passed through
 * getOrEmpty, as the taste id.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiTasteInfoModel
import gr.dorvovik.box.boxCode.helpers.getOrEmpty
import gr.valdato.kmmsharedmodule.db.models.TasteInfoModel

class TasteInfoModelTransformer {
    companion object {
        fun transform(source: ApiTasteInfoModel): TasteInfoModel = TasteInfoModel().apply {
            this.tasteId = source.tagId.getOrEmpty()
        }
    }
}
