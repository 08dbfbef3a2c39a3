/*
 * Builds a TasteModel entity from an API taste response, turning a null id or name into an empty
 * string and converting the image only when present.
 */
package gr.valdato.kmmsharedmodule.base.communication.mappers

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiTasteResponse
import gr.valdato.kmmsharedmodule.base.db.models.TasteModel

object TasteModelMapper {

    fun toEntity(apiModel: ApiTasteResponse): TasteModel {
        return TasteModel().apply {
            this._id = apiModel.id ?: ""
            this.name = apiModel.name.orEmpty()
            this.enabled = apiModel.enabled
            this.position = apiModel.position
            this.image = apiModel.image?.toKmmImageModel()
        }
    }
}
