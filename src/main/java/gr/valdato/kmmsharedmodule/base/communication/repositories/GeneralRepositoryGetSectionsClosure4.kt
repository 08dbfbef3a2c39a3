/*
 * Pulls the raw ApiGetSectionsResponse payload out of a sections KmmBaseResponse, as a suspend
 * function object.
 */
package gr.valdato.kmmsharedmodule.base.communication.repositories

import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiEmptyData
import gr.valdato.kmmsharedmodule.base.api.apiResponses.ApiGetSectionsResponse
import gr.valdato.kmmsharedmodule.base.api.apiResponses.KmmBaseResponse
import gr.valdato.kmmsharedmodule.base.db.models.EntitiesModel
import gr.valdato.kmmsharedmodule.base.db.models.SectionModel

internal class GeneralRepositoryGetSectionsClosure4 :
    suspend (KmmBaseResponse<ApiGetSectionsResponse, ApiEmptyData, EntitiesModel<SectionModel>>) -> ApiGetSectionsResponse {
    /**
     * The promo campaigns mapping returns the entity, but this one returns response.payload, so
     * callers get the API shape rather than EntitiesModel<SectionModel>.
     */
    override suspend operator fun invoke(
        response: KmmBaseResponse<ApiGetSectionsResponse, ApiEmptyData, EntitiesModel<SectionModel>>
    ): ApiGetSectionsResponse = response.payload
}
