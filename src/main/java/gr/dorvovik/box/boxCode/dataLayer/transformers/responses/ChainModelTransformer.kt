/*
 * Maps an API chain record into a new shared ChainModel. A missing id or name becomes an empty
 * string, the image goes through ImageModelTransformer, and the key, enabled flag and position are
 * copied unchanged.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiChainModel
import gr.valdato.kmmsharedmodule.db.models.ChainModel

object ChainModelTransformer {

    fun transform(apiBrand: ApiChainModel): ChainModel {
        val brandModel = ChainModel()
        brandModel._id = apiBrand._id ?: ""
        brandModel.name = apiBrand.name ?: ""
        brandModel.image = ImageModelTransformer.transform(apiBrand.image)
        brandModel.chainKey = apiBrand.chainKey
        brandModel.enabled = apiBrand.enabled
        brandModel.position = apiBrand.position
        return brandModel
    }
}
