/*
 * Stores section items locally, as a suspend callback that receives a sections response, its empty
 * data and the parsed model.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetSectionsResponse
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.SectionModel

internal class GeneralRepositoryGetSectionsClosure3(private val repository: GeneralRepository) :
    suspend (ApiGetSectionsResponse, ApiEmptyData, EntitiesModel<SectionModel>) -> Unit {
    override suspend operator fun invoke(
        response: ApiGetSectionsResponse,
        data: ApiEmptyData,
        model: EntitiesModel<SectionModel>
    ) {
        // Only model.items reach the repository's sections service; the response and data
        // arguments are ignored, so nothing outside the model is stored here.
        repository.sectionsService.save(model.items)
    }
}
