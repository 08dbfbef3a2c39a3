/*
 * Implements a suspend function type that pulls the raw API payload out of a sections base
 * response.
 */
package gr.valdato.kmmsharedmodule.communication.repositories

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiGetSectionsResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.db.models.SectionModel

internal class GeneralRepositoryGetSectionsClosure4 :
    suspend (KmmBaseResponse<ApiGetSectionsResponse, ApiEmptyData, EntitiesModel<SectionModel>>) -> ApiGetSectionsResponse {

    /**
     * Returns payload, not entity, so the caller receives the ApiGetSectionsResponse itself, and
     * the mapped EntitiesModel<SectionModel> carried by the same response is left aside.
     */
    override suspend fun invoke(response: KmmBaseResponse<ApiGetSectionsResponse, ApiEmptyData, EntitiesModel<SectionModel>>): ApiGetSectionsResponse {
        return response.payload
    }
}
