/*
 * Implements a three-argument suspend function that stores mapped sections through the
 * repository's sectionsService. It has the same shape as the promo campaigns saver.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetSectionsResponse
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel

internal class GeneralRepositoryGetSectionsClosure3(
    private val repository: GeneralRepository
) : suspend (ApiGetSectionsResponse, ApiEmptyData?, EntitiesModel<SectionModel>) -> Unit {

    /**
     * The response and data arguments are unused; only model.items reaches the local store.
     */
    override suspend fun invoke(response: ApiGetSectionsResponse, data: ApiEmptyData?, model: EntitiesModel<SectionModel>) {
        repository.sectionsService.save(model.items)
    }
}
