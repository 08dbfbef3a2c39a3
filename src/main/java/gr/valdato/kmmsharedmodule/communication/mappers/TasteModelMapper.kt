/*
 * Converts an API taste response into a TasteModel entity, returning null when there is no
 * response or the taste is disabled.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTasteResponse
import gr.valdato.kmmsharedmodule.db.models.TasteModel
import gr.valdato.kmmsharedmodule.utils.orFalse

internal object TasteModelMapper {
    fun toEntity(apiModel: ApiTasteResponse?): TasteModel? {
        if (apiModel == null) return null
        // Only an explicit false drops the taste; a null enabled flag still yields an entity.
        if (apiModel.enabled == false) return null
        return TasteModel().apply {
            _id = apiModel.id ?: ""
            name = apiModel.name ?: ""
            hiddenFromFilters = apiModel.isHiddenFromFilters.orFalse()
            position = apiModel.position ?: 0
            image = apiModel.image?.toKmmImageModel()
        }
    }
}
